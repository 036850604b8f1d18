/*
 * Draws one tappable search-result row for an inventory item. It shows a thumbnail sized by
 * orientation and device class, then a column with the name, item number, price, discount,
 * discount date, stock status, disclaimer and purchase limit. Each of these appears only when its
 * data is present and its flag allows it. Both the row and an optional nearby-search button write
 * the chosen item and its 1-based position into the shared SearchInventoryViewModel, navigate to a
 * destination route and then report an analytics event. WarehouseIOHUtil supplies the price, date
 * and status formatting and checks, and getImageSize supplies the thumbnail size. Each tagged
 * element's test tag ends with the row index and is exposed as a resource id.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.background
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

/**
 * Renders a single inventory item row in the Search Inventory search results list.
 *
 * Displays product thumbnail, name, item number, price, discount info, status text,
 * department disclaimer, and max-purchase limit text.
 * Tapping the row navigates to the Inventory Item Detail screen and fires an analytics event.
 * Includes a "Find NearBy" button when the item's stock status requires nearby search.
 */
@Composable
fun SearchInventoryItemRow(
    item: InventoryOHItem,
    warehouseIOHUtil: WarehouseIOHUtil,
    navController: NavController,
    searchInventoryViewModel: SearchInventoryViewModel,
    warehouseModel: WarehouseModel,
    showPrice: Boolean,
    showDiscount: Boolean,
    tpdDatePrefix: String?,
    index: Int
) {
    // Read from a boolean resource, so the value follows the resource qualifiers the device
    // matches. It selects the larger fonts and line heights below and is passed to getImageSize.
    val isTablet = booleanResource(id = R.bool.is_tablet)
    // Both strings are resolved here, outside the click and semantics lambdas, because
    // stringResource is composable and cannot be called inside those callbacks. They are joined
    // later into the Find NearBy button's spoken description.
    val findNearByText = stringResource(id = R.string.InventoryOnHand_Find_NearBy)
    val buttonText = stringResource(id = R.string.InventoryOnHand_Button)
    // Computed once per composition and used later to choose between the compact discount line and
    // the large discount headline.
    val isValidPrice = warehouseIOHUtil.isValidPrice(price = item.sellPrice)
    // Gates the whole discount amount block. The discount date further down is not gated by it.
    val isValidPriceForDiscount = warehouseIOHUtil.isValidDiscountPrice(price = item.tpdAmount)
    // Read during composition, so both click handlers use the value from the last recomposition
    // rather than asking the view model again at tap time.
    val isSearchInventoryCHDEnabled: Boolean = searchInventoryViewModel.isIOHCHDAnalyticsEnabled()
    // Collected as Compose state so the row recomposes when the selection changes. Because it is a
    // delegated local, the nearby button's click lambda reads its current value at the moment of
    // the tap.
    val selectedWarehouseForSearch by searchInventoryViewModel.selectedWarehouseForSearch.collectAsState()
    // Tapping anywhere on the row stores the item and its 1-based position on the view model
    // before calling navigate for the item detail route, and only then reports the click. For the
    // first row, index 0 is stored as 1.
    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .clickable(onClick = {
                searchInventoryViewModel.setSelectedInventoryItem(item)
                searchInventoryViewModel.setSelectedInventoryItemIndex(index + 1)
                navController.navigate(InventoryItemDetailDestination.route)
                if (isSearchInventoryCHDEnabled && !item.consumerHealthIndicator) {
                    // Both branches make the same call: the view model sends the CHD event when CHD
                    // analytics is on and the item's consumerHealthIndicator is false (isCHDItem).
                    // The position is 1-based, so the row at index 0 reports "1".
                    searchInventoryViewModel.reportWarehouseIOHItemEventClick(
                        itemNumber = item.itemNumber,
                        index = (index + 1).toString(),
                        prodImage = item.imageUrl,
                        products = item.inventoryStatus,
                        isCHDItem = item.consumerHealthIndicator
                    )
                } else {
                    searchInventoryViewModel.reportWarehouseIOHItemEventClick(
                        itemNumber = item.itemNumber,
                        index = (index + 1).toString(),
                        prodImage = item.imageUrl,
                        products = item.inventoryStatus,
                        isCHDItem = item.consumerHealthIndicator
                    )
                }
            })
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp)
            .testTag("Search_Inventory_Item$index")
            .semantics(mergeDescendants = false) {
                // Exposes the test tag above as the Android resource id so UI automation outside
                // Compose can find the row, e.g. "Search_Inventory_Item3" for index 3.
                testTagsAsResourceId = true
            }
            .semantics(mergeDescendants = true) {
                // Merging descendants under the button role makes accessibility services treat the
                // whole row as one button and read its children's text together.
                role = Role.Button
            },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Product Image
        Box(
            modifier = Modifier
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The thumbnail size is chosen from the current orientation on each composition, so
            // rotating the device resizes it. The 5 dp clip rounds its corners.
            PDPImageComponent(
                imageUrl = item.imageUrl,
                contentDescription = item.itemDescription,
                modifier = Modifier
                    .size(
                        getImageSize(
                            LocalConfiguration.current.orientation
                                    == Configuration.ORIENTATION_PORTRAIT,
                            isTablet
                        )
                    )
                    .clip(
                        RoundedCornerShape(5.dp)
                    )
                    .testTag("Search_Inventory_ItemImage$index")
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = true
                    }
                    .semantics(mergeDescendants = false) {
                        // Hidden from accessibility so the product description is not announced as
                        // a separate image inside the merged row.
                        invisibleToUser()
                    }
            )
        }

        // Content Section
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Product Name
            item.itemSign?.let {
                // Drawn only when itemSign is non-null. The 6 dp spacer belongs to the same block,
                // so a missing name leaves no gap.
                Text(
                    text = it,
                    modifier = Modifier
                        .testTag("Search_Inventory_ItemName$index")
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        },
                    style = MaterialTheme.typography.bodyMedium,
                    color = PalletColor.black,
                    fontSize = if (isTablet) 16.sp else 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet) 24.sp else 20.sp,
                )
                Spacer(modifier = Modifier.height(6.dp))
            }
            // Item Number
            item.itemNumber?.let { itemNumber ->
                val formattedItemNumber = stringResource(id = R.string.item, itemNumber)
                // The item number is inserted into the R.string.item format resource. Like the
                // name, this text and its spacer are skipped when the number is null.
                Text(
                    text = formattedItemNumber,
                    modifier = Modifier
                        .testTag("Search_Inventory_ItemNumber$index")
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        },
                    style = MaterialTheme.typography.bodyMedium,
                    color = PalletColor.black,
                    fontSize = if (isTablet) 16.sp else 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet) 24.sp else 20.sp,
                )
                Spacer(modifier = Modifier.height(6.dp))
            }


            // Price Section
            if (showPrice) {
                // Current Price
                if (warehouseIOHUtil.isValidPrice(price = item.sellPrice)) {
                    // Nothing is drawn when the formatter returns null, even if the price passed
                    // validation.
                    warehouseIOHUtil.getFormattedPrice(price = item.sellPrice)?.let { priceText ->
                        val textParts = priceText.split(".")
                        val wholePart = textParts.getOrElse(0) { "0" }
                        val decimalPart = textParts.getOrNull(1)?.take(2) ?: "00"
                        // Draws a small raised dollar sign, the large whole units and small raised
                        // cents, so the three parts sit as separate spans within one Text.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        letterSpacing = 2.sp,
                                        baselineShift = BaselineShift(0.4f)
                                    )
                                ) {
                                    append("$")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 24.sp
                                    )
                                ) {
                                    append(wholePart)
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        baselineShift = BaselineShift(0.4f)
                                    )
                                ) {
                                    append(decimalPart)
                                }
                            },
                            modifier = Modifier
                                .semantics(mergeDescendants = false) {
                                    // The spoken description rejoins the parts with a period, so a
                                    // screen reader hears "$12.99" instead of three styled
                                    // fragments. The doubled dollar sign produces one literal "$"
                                    // ahead of the template.
                                    contentDescription = "$$wholePart.$decimalPart"
                                }
                                .testTag("Search_Inventory_ItemPrice$index")
                                .semantics(mergeDescendants = false) {
                                    testTagsAsResourceId = true
                                },
                            style = MaterialTheme.typography.bodyMedium,
                            color = PalletColor.gray20,
                            fontSize = 24.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
                // Discount Amount (if available)
                if (showDiscount) {
                    // The discount needs both the showDiscount flag and a tpdAmount that the util
                    // accepts as a discount price.
                    if (isValidPriceForDiscount) {
                        // Formatted before the null check on tpdAmount, but shown only when
                        // tpdAmount is non-null.
                        val discountAndOriginalPrice = warehouseIOHUtil
                            .getFormattedDiscountAndOriginalPrice(price = item.tpdAmount)
                        item.tpdAmount?.let { tpdAmount ->
                            val priceVerbiage =
                                (stringResource(id = R.string.inventory_after)
                                        + " $" + discountAndOriginalPrice + " " +
                                        stringResource(id = R.string.inventory_off))
                            // When the current price is valid, the discount is a small green
                            // phrase: the after string, a dollar sign and the formatted amount,
                            // then the off string. When the price is not valid, the raw tpdAmount
                            // becomes the large headline figure in the price's place.
                            if (isValidPrice) {
                                Text(
                                    text = priceVerbiage,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .semantics(mergeDescendants = false) {
                                            contentDescription = priceVerbiage
                                        }
                                        .testTag("Search_Inventory_ItemDiscount$index")
                                        .semantics(mergeDescendants = false) {
                                            testTagsAsResourceId = true
                                        },
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = PalletColor.green40,
                                    fontSize = 12.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 16.sp,
                                )
                            } else {
                                // The spoken text is a dollar sign, the raw tpdAmount, a period
                                // and then the off string. For an amount of "3" it starts with
                                // "$3.".
                                val tpdAmountContentDescription = "$" +
                                        "$tpdAmount." +
                                        stringResource(id = R.string.inventory_off)
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(
                                            style = SpanStyle(
                                                fontSize = 14.sp,
                                                letterSpacing = 2.sp,
                                                baselineShift = BaselineShift(0.4f)
                                            )
                                        ) {
                                            append("$")
                                        }
                                        withStyle(
                                            style = SpanStyle(
                                                fontSize = 24.sp
                                            )
                                        ) {
                                            // Appended unformatted, unlike the compact line, which
                                            // uses the util's formatted value.
                                            append(tpdAmount)
                                        }
                                        withStyle(
                                            style = SpanStyle(
                                                fontSize = 14.sp,
                                                baselineShift = BaselineShift(0.4f)
                                            )
                                        ) {
                                            // The off string follows the big amount in a small
                                            // raised span, matching the cents styling of the
                                            // regular price.
                                            append(stringResource(id = R.string.inventory_off))
                                        }
                                    },
                                    modifier = Modifier
                                        .semantics(mergeDescendants = false) {
                                            contentDescription = tpdAmountContentDescription
                                        }
                                        .testTag("Search_Inventory_ItemDiscountBigSize$index")
                                        .semantics(mergeDescendants = false) {
                                            testTagsAsResourceId = true
                                        },
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = PalletColor.green40,
                                    fontSize = 24.sp,
                                    fontWeight = PalletFontWeight.bold,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 24.sp,
                                )
                            }
                            // Shared by both discount layouts and skipped with them when tpdAmount
                            // is null.
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                    }
                    // The date shows whenever discounts are enabled and the date is non-empty,
                    // even if the discount amount failed validation.
                    if (!item.tpdDate.isNullOrEmpty()) {
                        // A non-null prefix is followed by a space before the date, and a null
                        // prefix adds nothing. The util converts the yyyy-MM-dd input into an
                        // abbreviated month, the day without a leading zero and a four-digit year,
                        // so a day of "05" becomes "5".
                        item.tpdDate?.let { tpdDate ->
                            val tpdContentDateDescription =
                                ((tpdDatePrefix?.let { "$it " } ?: "") + warehouseIOHUtil
                                    .formatDateString(
                                        inputDateString = tpdDate,
                                        inputFormat = "yyyy-MM-dd",
                                        outputFormat = "MMM d, yyyy"
                                    ))
                            // The same combined string is the visible text and its spoken
                            // description.
                            Text(
                                text = tpdContentDateDescription,
                                modifier = Modifier
                                    .semantics(mergeDescendants = false) {
                                        contentDescription = tpdContentDateDescription
                                    }
                                    .testTag("Search_Inventory_ItemDiscountDate$index")
                                    .semantics(mergeDescendants = false) {
                                        testTagsAsResourceId = true
                                    },
                                style = MaterialTheme.typography.bodyMedium,
                                color = PalletColor.green40,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 16.sp,
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                        }
                    }
                }
            }


            // The status block appears only when inventoryStatus is non-null. The util maps the
            // raw status to both the display label and its color.
            item.inventoryStatus?.let {
                val inventoryStatus = warehouseIOHUtil.getInventoryStatus(status = it)
                val inventoryStatusColor = warehouseIOHUtil.getInventoryStatusColor(status = it)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = inventoryStatus,
                        modifier = Modifier
                            .testTag("Search_Inventory_ItemStatus$index")
                            .semantics(mergeDescendants = false) {
                                testTagsAsResourceId = true
                            },
                        style = TextStyle(
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.bold,
                            color = inventoryStatusColor,
                            lineHeight = 24.sp
                        )
                    )

                   // The util decides from the same raw status whether a nearby search is offered.
                   // A 16 dp spacer separates the fixed 106 by 28 dp outlined button from the
                   // status label.
                   if (warehouseIOHUtil.showNearByButton(status = it)) {
                       Spacer(modifier = Modifier.width(16.dp))

                       // This inner clickable takes the taps on the button, so they start a nearby
                       // search instead of the row's detail navigation. The handler starts the
                       // search, stores the home warehouse, the item and its 1-based position,
                       // navigates to the nearby route, and then reports the click.
                       Box(
                           modifier = Modifier
                               .width(106.dp)
                               .height(28.dp)
                               .border(1.dp, PalletColor.costcoBlue, shape = RoundedCornerShape(3.dp))
                               .clickable(onClick = {
                                   searchInventoryViewModel.searchNearby(
                                       currentWarehouse =
                                           if (selectedWarehouseForSearch.warehouseId != -1) {
                                               // When the selected search warehouse id is -1, the
                                               // home warehouse model's id is sent instead, and
                                               // that id may be null. A selected id of 42 is sent
                                               // as "42". Latitude and longitude come from the home
                                               // warehouse model.
                                               selectedWarehouseForSearch.warehouseId.toString()
                                           } else {
                                               (warehouseModel.warehouseId?.toString())
                                           },
                                       itemNumber = item.itemNumber,
                                       latitude = warehouseModel.address?.latitude,
                                       longitude = warehouseModel.address?.longitude
                                   )
                                   searchInventoryViewModel.setHomeWarehouse(warehouseModel)
                                   searchInventoryViewModel.setSelectedInventoryItem(item)
                                   searchInventoryViewModel.setSelectedInventoryItemIndex(index + 1)
                                   navController.navigate(SearchNearbyDestination.route)
                                   if (isSearchInventoryCHDEnabled && !item.consumerHealthIndicator) {
                                       // The CHD event carries the SKU, the 1-based rank, the
                                       // image and the stock status. It is sent only when CHD
                                       // analytics is enabled and the item's
                                       // consumerHealthIndicator is false.
                                       searchInventoryViewModel.reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
                                           productSKU = item.itemNumber,
                                           displayRank = (index + 1).toString(),
                                           productImg = item.imageUrl,
                                           stockStatus = item.inventoryStatus
                                       )
                                   } else {
                                       // In every other case the plain find-nearby event is sent,
                                       // with no item details.
                                       searchInventoryViewModel.reportWarehouseSearchInventoryFindNearbyButtonClickEvent()
                                   }
                               })
                               .padding(horizontal = 4.dp)
                               .semantics(mergeDescendants = false) {
                                   // The button gets its own spoken label, joining the find-nearby
                                   // text, the item name and the button word with commas.
                                   contentDescription = "$findNearByText, ${item.itemSign}, $buttonText"
                               },
                           contentAlignment = Alignment.Center
                       ) {
                           // The text's semantics are cleared so its label is not read a second
                           // time after the box's description.
                           Text(
                               text = findNearByText,
                               style = TextStyle(
                                   fontFamily = LocalCostcoTypography.current.fontFamily,
                                   fontSize = 12.sp,
                                   fontWeight = PalletFontWeight.regular,
                                   color = PalletColor.costcoBlue,
                                   lineHeight = 20.sp,
                               ),
                               modifier = Modifier.clearAndSetSemantics { }
                           )
                       }
                   }
                }
            }
            // A non-null disclaimer is handed to DepartmentDisclaimerMessageRow directly under the
            // status block.
            item.departmentDisclaimerMessage?.let {
                DepartmentDisclaimerMessageRow(it)
            }
            // The purchase limit text is shown as given, only when it is non-null and non-empty,
            // with a 5 dp gap above it.
            val maxPurchaseText = item.activeTpdMaximumPurchaseCount
            if (!maxPurchaseText.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))
                // Its test tag concatenates to "Inventory_Item_Test_TagNumber" plus the index,
                // e.g. "Inventory_Item_Test_TagNumber2" for index 2, rather than using the
                // Search_Inventory_ prefix of the other tags.
                Text(
                    text = maxPurchaseText,
                    modifier = Modifier
                        .testTag("Inventory_Item_Test_Tag" + "Number" + index)
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        },
                    style = MaterialTheme.typography.bodyMedium,
                    color = PalletColor.gray50,
                    fontSize = if (isTablet) 16.sp else 12.sp,
                    lineHeight = if (isTablet) 24.sp else 16.sp
                )
            }
        }
    }
}

/**
 * Maps the four orientation and device combinations to a thumbnail edge length. Tablets get the
 * larger sizes. A phone's thumbnail is larger in landscape than in portrait, while a tablet's is
 * smaller.
 */
fun getImageSize(isPortrait: Boolean, isTablet: Boolean): Dp {
    return if (isPortrait && isTablet) {
        170.dp
    } else if (isPortrait && !isTablet) {
        104.dp
    } else if (!isPortrait && isTablet) {
        152.dp
    } else {
        // Reached only for a landscape non-tablet, because the earlier branches cover the other
        // three combinations.
        117.dp
    }
}
