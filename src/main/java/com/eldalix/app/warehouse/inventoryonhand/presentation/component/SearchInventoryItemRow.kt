/*
 * Renders one row of the on-hand inventory search list: a thumbnail on the left, then a column
 * with the item name and number, optional price and coupon details, the stock status with an
 * optional find-nearby button, and an optional department disclaimer. Tapping the row stores the
 * item and its one-based position on the shared SearchInventoryViewModel, navigates to the item
 * detail route and reports a click event. The find-nearby button instead starts a nearby search,
 * stores the home warehouse and the item, and navigates to the nearby route. Price and coupon
 * blocks appear only when the caller's feature flags allow them, and their validity and formatting
 * come from WarehouseIOHUtil. getImageSize picks the thumbnail size from orientation and device
 * class, and every visible element gets a test tag suffixed with the row index.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.ui.theme.Success
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.CostcoBlue
import com.eldalix.app.warehouse.presentation.theme.Gray900

/**
 *  Search Inventory Item Row - It is an item for search inventory list and layout row to show item info, status and nearby
 */
@Composable
fun SearchInventoryItemRow(
    item: InventoryOHItem,
    fonts: FeatureFlagFontsFactory,
    warehouseIOHUtil: WarehouseIOHUtil,
    navController: NavController,
    searchInventoryViewModel: SearchInventoryViewModel,
    warehouseModel: WarehouseModel,
    iohSearchShowAllPricesEnabled: Boolean,
    iohSearchShowCouponPricesEnabled: Boolean,
    strValidThrough: String?,
    index: Int
) {

    // Read from a boolean resource, so the value follows whichever resource qualifier matches the
    // device; it selects font sizes and line heights below and feeds getImageSize.
    val isTablet = booleanResource(R.bool.is_tablet)
    // Taken from the current configuration on each composition, so rotating the device recomposes
    // the row with a different thumbnail size.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the clickable or semantics lambdas that use them further down.
    val findNearByStr = stringResource(R.string.InventoryOnHand_Find_NearBy)
    val buttonStr = stringResource(R.string.InventoryOnHand_Button)
    // Price validity is computed once and reused in the coupon block to choose between the small
    // one-line discount text and the large discount headline.
    val price = item.sellPrice
    val validPrice = warehouseIOHUtil.isValidPrice(price)
    val validDiscountPrice = warehouseIOHUtil.isValidDiscountPrice(item.tpdAmount)
    // Read once per composition; both click handlers capture this value rather than querying the
    // view model at tap time.
    val isChdFlagEnabled = searchInventoryViewModel.isIOHCHDAnalyticsEnabled()
    // clickable comes before padding, so the tap area covers the padded edges as well as the
    // content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Selection state goes onto the shared view model before navigating, so it is
                // already in place when the detail destination is reached. The stored position is
                // one-based: the first row, index 0, is stored and reported as 1.
                searchInventoryViewModel.setSelectedInventoryItem(item)
                searchInventoryViewModel.setSelectedInventoryItemIndex(index+1)
                navController.navigate(InventoryItemDetailDestination.route)
                // The final argument is true only when the analytics flag is on and the item's
                // consumerHealthIndicator is false; with the flag on and the indicator true, or
                // with the flag off, it is false.
                if(isChdFlagEnabled && !item.consumerHealthIndicator) {
                    searchInventoryViewModel.reportWarehouseIOHItemEventClick(item.itemNumber,(index+1).toString(),item.imageUrl,item.inventoryStatus,true)
                } else {
                    searchInventoryViewModel.reportWarehouseIOHItemEventClick(item.itemNumber,(index+1).toString(),item.imageUrl,item.inventoryStatus,false)
                }
            }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
            .testTag("Search_Inventory_Item" + index)
            .semantics {
                // Exposes the test tag as a resource id so UI automation tools outside Compose can
                // find the row.
                testTagsAsResourceId = true
            }
            .semantics(mergeDescendants = true) {
                // Merging descendants turns the row's texts into one accessibility node, announced
                // as a button.
                role = Role.Button
            },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // wrapContentSize lets the box shrink to the image, so the column starts 16dp after the
        // thumbnail because of the row's spacedBy arrangement.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is hidden from accessibility with invisibleToUser, so the merged row
            // announcement is built from the texts and does not repeat the description given here.
            PDPImageComponent(
                image = item.imageUrl,
                contentDescription = item.itemDescription,
                modifier = Modifier
                    .size(getImageSize(isPortrait, isTablet))
                    .clip(RoundedCornerShape(5.dp))
                    .testTag("Search_Inventory_ItemImage" + index)
                    .semantics {
                        testTagsAsResourceId = true
                    }
                    .semantics(mergeDescendants = false) { invisibleToUser() }
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name and its spacer sit inside the let, so a null itemSign leaves no empty gap
            // at the top of the column.
            item.itemSign?.let {
                Text(
                    modifier = Modifier
                        .testTag("Search_Inventory_ItemName" + index)
                        .semantics {
                            testTagsAsResourceId = true
                        },
                    text = it,
                    color = BLACK,
                    fontSize = if (isTablet) 16.sp else 14.sp,
                    fontFamily = fonts.helveticaNeue.medium,
                    fontWeight = FontWeight(400),
                    lineHeight = if (isTablet) 24.sp else 20.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(6.dp))
            }

            item.itemNumber?.let {
                // The item number is inserted as a format argument into the item string resource.
                val itemNumberText = stringResource(R.string.item, it)
                Text(
                    modifier = Modifier
                        .testTag("Search_Inventory_ItemNumber" + index)
                        .semantics {
                            testTagsAsResourceId = true
                        },
                    text = itemNumberText,
                    color = BLACK,
                    fontSize = if (isTablet) 16.sp else 14.sp,
                    fontFamily = fonts.helveticaNeue.light,
                    fontWeight = FontWeight(400),
                    lineHeight = if (isTablet) 24.sp else 20.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(6.dp))
            }
            // This flag gates the coupon block as well, so with it off no price, discount or
            // coupon date is shown even when the coupon flag is on.
            if (iohSearchShowAllPricesEnabled) {
                if (warehouseIOHUtil.isValidPrice(price)) {
                    // When getFormattedPrice returns null, nothing is drawn for the price, and the
                    // spacer is skipped as well.
                    warehouseIOHUtil.getFormattedPrice(price)?.let { formattedPrice ->
                        val priceParts = formattedPrice.split(".")
                        val dollarPart = priceParts.getOrNull(0) ?: "0"
                        val centsPart = priceParts.getOrNull(1)?.take(2) ?: "00"

                        // In Kotlin, "$$dollarPart" yields a literal dollar sign followed by the
                        // value, so "12" and "99" become "$12.99". This single string is what
                        // screen readers hear instead of the three styled spans.
                        val description = "$$dollarPart.$centsPart"

                        Text(
                            text = buildAnnotatedString {
                                // The dollar sign and the cents use 14sp and a positive baseline
                                // shift of 0.4, which raises them above the 24sp dollar amount in
                                // a superscript style.
                                withStyle(
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        letterSpacing = 2.sp,
                                        baselineShift = BaselineShift(0.4F)
                                    )
                                ) {
                                    append("$")
                                }
                                withStyle(SpanStyle(fontSize = 24.sp)) {
                                    append(dollarPart)
                                }
                                withStyle(
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        baselineShift = BaselineShift(0.4F)
                                    )
                                ) {
                                    // The cents are appended straight after the dollars with no
                                    // dot, so "12" and "99" are drawn as 12 followed by a raised
                                    // 99. Only the content description contains the decimal point.
                                    append(centsPart)
                                }
                            },
                            modifier = Modifier.semantics {
                                contentDescription = description
                            }
                            .testTag("Search_Inventory_ItemPrice" + index)
                            .semantics {
                                testTagsAsResourceId = true
                            },
                            color = Gray900,
                            fontSize = 24.sp,
                            fontFamily = fonts.helveticaNeue.medium,
                            fontWeight = FontWeight(700),
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }

                // Coupon details need both the all-prices flag and the coupon flag. Inside this
                // block, the discount amount and the coupon date are checked separately.
                if(iohSearchShowCouponPricesEnabled){
                    if (validDiscountPrice) {
                        // The formatted value from the util is used only in the one-line variant;
                        // the large variant below prints the raw tpdAmount instead.
                        val discountPrice =
                            warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(item.tpdAmount)
                        // This null check is separate from validDiscountPrice, so nothing is drawn
                        // if tpdAmount is null even when the util reports a valid discount.
                        if (item.tpdAmount != null) {
                            val formattedDescriptionPrice =
                                stringResource(R.string.inventory_after) + " $"+ discountPrice + " " + stringResource(R.string.inventory_off)
                            // With a valid sell price, the discount is a 12sp line under the
                            // price. Without one, the discount amount becomes the large headline
                            // in place of the price.
                            if(validPrice) {
                                Text(
                                    modifier = Modifier.semantics {
                                        contentDescription = formattedDescriptionPrice
                                    }
                                        .testTag("Search_Inventory_ItemDiscount" + index)
                                        .semantics {
                                            testTagsAsResourceId = true
                                        },
                                    text = formattedDescriptionPrice,
                                    color = Color(0xFF008000),
                                    fontSize = 12.sp,
                                    fontFamily = fonts.helveticaNeue.medium,
                                    fontWeight = FontWeight(400),
                                    lineHeight = 16.sp,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                            else {
                                // The content description joins "$", the raw tpdAmount, a dot and
                                // the off string, without the spacing used in the one-line
                                // variant.
                                val formattedDescriptionDiscountPrice =
                                    "$"+ item.tpdAmount + "." +stringResource(R.string.inventory_off)
                                // Same span pattern as the price block: a raised dollar sign, the
                                // amount at 24sp, then the off string raised at 14sp.
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(
                                            SpanStyle(
                                                fontSize = 14.sp,
                                                letterSpacing = 2.sp,
                                                baselineShift = BaselineShift(0.4F)
                                            )
                                        ) {
                                            append("$")
                                        }
                                        withStyle(SpanStyle(fontSize = 24.sp)) {
                                            append(item.tpdAmount)
                                        }
                                        withStyle(
                                            SpanStyle(
                                                fontSize = 14.sp,
                                                baselineShift = BaselineShift(0.4F)
                                            )
                                        ) {
                                            append(stringResource(R.string.inventory_off))
                                        }
                                    },
                                    modifier = Modifier.semantics {
                                        contentDescription = formattedDescriptionDiscountPrice
                                    }
                                        .testTag("Search_Inventory_ItemDiscountBigSize" + index)
                                        .semantics {
                                            testTagsAsResourceId = true
                                        },
                                    color = Color(0xFF008000),
                                    fontSize = 24.sp,
                                    fontFamily = fonts.helveticaNeue.medium,
                                    fontWeight = FontWeight(700),
                                    lineHeight = 24.sp,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }

                            // One spacer follows either discount variant, and it is drawn only
                            // when tpdAmount is non-null.
                            Spacer(modifier = Modifier.height(4.dp))
                        }

                    }
                    // The coupon date row does not depend on validDiscountPrice; it shows whenever
                    // tpdDate is non-empty and both flags are on.
                    if (!item.tpdDate.isNullOrEmpty()) {
                        item.tpdDate?.let {
                            // A non-null strValidThrough is prefixed with a trailing space; a null
                            // one adds nothing. The date is reformatted from the yyyy-MM-dd input
                            // pattern to the MMM d, yyyy output pattern.
                            val tpdDate =
                                (strValidThrough?.let { "$it " } ?: "") + warehouseIOHUtil.formatDateString(
                                    it,
                                    "yyyy-MM-dd",
                                    "MMM d, yyyy"
                                )

                            Text(
                                modifier = Modifier.semantics {
                                    contentDescription = tpdDate
                                }
                                    .testTag("Search_Inventory_ItemDiscountDate" + index)
                                    .semantics {
                                        testTagsAsResourceId = true
                                    },
                                text = tpdDate,
                                color = Success,
                                fontSize = 12.sp,
                                fontFamily = fonts.helveticaNeue.medium,
                                fontWeight = FontWeight(400),
                                lineHeight = 16.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                        }
                    }
                }

            }

            // The status row appears only when inventoryStatus is non-null. The util maps the raw
            // status to both its display text and its color.
            item.inventoryStatus?.let {
                val inventoryStatus = warehouseIOHUtil.getInventoryStatus(it)
                val statusColor = warehouseIOHUtil.getInventoryStatusColor(it)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .testTag("Search_Inventory_ItemStatus" + index)
                            .semantics {
                                testTagsAsResourceId = true
                            },
                        text = inventoryStatus,
                        style = TextStyle(
                            color = statusColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(700),
                            lineHeight = 24.sp,
                        )
                    )
                    // The util decides from the raw status whether the find-nearby button is
                    // shown. If it is not shown, the status text stands alone in the row.
                    if (warehouseIOHUtil.showNearByButton(item.inventoryStatus)) {
                        Spacer(modifier = Modifier
                            .width(16.dp)
                        )

                        // The button is a fixed 106 by 28 dp bordered box. Its own clickable
                        // handles taps on it, so the row's detail navigation does not fire from
                        // those taps.
                        Box(
                            modifier = Modifier
                                .width(106.dp)
                                .height(28.dp)
                                .border(
                                    width = 1.dp,
                                    color = CostcoBlue,
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .clickable {
                                    // The warehouse id is converted to a string null-safely. The
                                    // latitude and longitude become null when the warehouse has no
                                    // address.
                                    searchInventoryViewModel.searchNearby(
                                        warehouseModel.warehouseId?.toString(),
                                        item.itemNumber,
                                        warehouseModel.address?.latitude,
                                        warehouseModel.address?.longitude
                                    )
                                    // The home warehouse, the selected item and its one-based
                                    // position are stored before navigating, matching the row tap
                                    // but adding the warehouse.
                                    searchInventoryViewModel.setHomeWarehouse(warehouseModel)
                                    searchInventoryViewModel.setSelectedInventoryItem(item)
                                    searchInventoryViewModel.setSelectedInventoryItemIndex(index+1)
                                    navController.navigate(SearchNearbyDestination.route)
                                    // The consumer-health variant of the event carries the item
                                    // number, position, image and status; the fallback event takes
                                    // no arguments.
                                    if(isChdFlagEnabled && !item.consumerHealthIndicator) {
                                        searchInventoryViewModel.reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(item.itemNumber,(index+1).toString(),item.imageUrl,item.inventoryStatus)
                                    } else {
                                        searchInventoryViewModel.reportWarehouseSearchInventoryFindNearbyButtonClickEvent()
                                    }
                                }
                                .padding(horizontal = 4.dp)
                                .semantics(
                                    mergeDescendants = false
                                ) {
                                    // The spoken label joins the find-nearby text, the item name
                                    // and the button word with commas, so each row's button is
                                    // told apart by its item.
                                    contentDescription = findNearByStr + ", " + item.itemSign + ", " + buttonStr
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // clearAndSetSemantics with an empty block removes the text from
                            // accessibility, so only the box's combined description is announced.
                            Text(
                                modifier = Modifier.clearAndSetSemantics {},
                                text = findNearByStr,
                                style = TextStyle(
                                    color = CostcoBlue,
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                                    fontWeight = FontWeight(400),
                                    lineHeight = 20.sp,
                                )
                            )
                        }
                    }
                }
            }

            // The department disclaimer is the last element in the column and is drawn only when
            // the item has a message.
            item.departmentDisclaimerMessage?.let {
                DepartmentDisclaimerMessageRow(it)
            }

        }
    }
}

/**
 * Chooses the thumbnail edge from the orientation and device class. A portrait phone gets 104dp
 * and a portrait tablet 170dp. A landscape tablet gets 152dp, and a landscape phone reaches the
 * else branch and gets 117dp.
 */
fun getImageSize(isPortrait: Boolean, isTablet: Boolean): Dp {
    return when {
        isPortrait && isTablet -> 170.dp
        isPortrait && !isTablet -> 104.dp
        !isPortrait && isTablet -> 152.dp
        else -> 117.dp
    }
}
