/*
 * Renders the detail view of one selected savings item in Compose, reading the item, text labels
 * and home warehouse from state flows on IOHSavingViewModel. SavingsInventoryItemDetailScreen
 * picks a layout from the orientation and the is_tablet resource, then places a carousel or single
 * image, an information card and a price and stock block. That block is
 * PriceAndStockStatusComponent, which draws GetPriceTable and then an inventory status line.
 * GetPriceTable in turn uses SellAmount for the large dollar figure and TpdAmount for the discount
 * line. Every decision about whether a price is valid, formatted or visible is delegated to
 * WarehouseIOHUtil.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import android.content.res.Configuration
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.PDPImageComponent
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsItemDetailImageDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.gray900

/**
 * Draws the price block for one item, choosing its content from two validity checks. With a valid
 * sell price, the sell amount is shown. When the discount amount is also valid, the sell amount
 * goes in a padded column with the discount line beneath it, and that line appears only when
 * prices may be shown. Without a valid sell price, only the discount line can appear, again only
 * when prices may be shown. The end date follows whenever prices may be shown and the item has a
 * non-empty end date, whichever price branch ran.
 */
@Composable
fun GetPriceTable(
    warehouseIOHUtil: WarehouseIOHUtil,
    iohSavingItem: IOHSavingItem,
    fonts: FeatureFlagFontsFactory,
    validThrough: String?,
    iohSavingViewModel: IOHSavingViewModel,
) {
    // Both checks are computed before branching, so the four combinations of sell and discount
    // validity select the layout below.
    var validSellPrice = warehouseIOHUtil.isValidPrice(iohSavingItem.originalSellPrice)
    val validOriginalPrice = warehouseIOHUtil.isValidDiscountPrice(iohSavingItem.tpdAmount.toString())
    // Visibility combines the view model's price setting with the item's showCouponPrices flag.
    // The screen-level isPriceFlag uses showAllPrices instead, so the two gates can differ for the
    // same item.
    val isShowPrice =
        warehouseIOHUtil.isShowPriceEnabled(iohSavingViewModel.isIOHSavingPriceEnabled(), iohSavingItem.showCouponPrices)
    if (validSellPrice) {
        val sellPrice = warehouseIOHUtil.getFormattedPrice(iohSavingItem.originalSellPrice)
        // If formatting returns null, nothing from this branch is drawn, even though the sell
        // price passed the validity check.
        sellPrice?.let {
            val originalPrice = warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(iohSavingItem.tpdAmount.toString())
            // Check if valid discount price is available
            if (validOriginalPrice) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(top = 3.dp),
                    ) {
                        SellAmount(it, fonts)
                        if (isShowPrice) {
                            // validSellPrice is always true in this branch, and the value passed
                            // is the already formatted discount amount, which TpdAmount sends
                            // through the util's formatter again.
                            TpdAmount(validSellPrice, originalPrice, warehouseIOHUtil)
                        }
                    }
                }
            } else {
                SellAmount(it, fonts)
            }
        }
    } else {
        if (validOriginalPrice) {
            if (isShowPrice) {
                // Here the unformatted text of tpdAmount is passed, and isValidSellPrice is set to
                // false explicitly.
                TpdAmount(
                    isValidSellPrice = false,
                    tpdAmount = iohSavingItem.tpdAmount.toString(),
                    warehouseIOHUtil = warehouseIOHUtil,
                )
            }
        }
    }
    if (isShowPrice && !iohSavingItem.tpdEndDate.isNullOrEmpty()) {
        iohSavingItem.tpdEndDate?.let {
            // The util converts the date from a year-month-day input pattern to an abbreviated
            // month, day and year output pattern.
            val endDate = warehouseIOHUtil.formatDateString(it, "yyyy-MM-dd", "MMM d, yyyy")
            // With a label, the text is the label, a space and then the date; with a null label,
            // only the date is shown.
            val displayText = if (validThrough != null) "$validThrough $endDate" else endDate
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = displayText,
                modifier =
                    Modifier
                        .semantics {
                            // Screen readers announce exactly the combined text that is displayed.
                            contentDescription = displayText
                        },
                color = Color(0xff008000),
                fontFamily = fonts.helveticaNeue.medium,
                fontWeight = FontWeight(700),
                fontSize = 14.sp,
                style = MaterialTheme.typography.bodyMedium,
                lineHeight = 21.sp,
            )
        }
    }
}

/**
 * Draws the optional price table and, when the item has an inventory status, a coloured status
 * line that names the home warehouse, followed by a validity date and time line. The price table
 * and its trailing spacer appear only when isPriceFlag is true. When inventoryStatus is null,
 * neither the status line nor the date line is drawn, so the column can be empty.
 */
@Composable
fun PriceAndStockStatusComponent(
    modifier: Modifier = Modifier,
    warehouseIOHUtil: WarehouseIOHUtil,
    inventoryOHItem: IOHSavingItem,
    fonts: FeatureFlagFontsFactory,
    homeWarehouse: WarehouseModel,
    isPriceFlag: Boolean,
    validText: String?,
    validThroughText: String?,
    atTimeText: String?,
    iohSavingViewModel: IOHSavingViewModel,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        if (isPriceFlag) {
            GetPriceTable(warehouseIOHUtil, inventoryOHItem, fonts, validThroughText, iohSavingViewModel)
            Spacer(modifier = Modifier.height(8.dp))
        }
        inventoryOHItem.inventoryStatus?.let {
            val status = warehouseIOHUtil.getInventoryStatus(it)
            val statusColor = warehouseIOHUtil.getInventoryStatusColor(it)
            // This localized connecting word is used only in the spoken description below, not in
            // the visible text.
            val at = stringResource(R.string.At)
            val fullAnnotatedString =
                buildAnnotatedString {
                    withStyle(style = SpanStyle(color = statusColor, fontWeight = FontWeight.Bold)) {
                        append(status)
                    }
                    withStyle(style = SpanStyle(color = BLACK)) {
                        // The warehouse model's name is used first, and the view model's home
                        // warehouse name is the fallback when it is null. A null time label is
                        // left out.
                        val name = homeWarehouse.name ?: iohSavingViewModel.getHomeWarehouseName()
                        append(if (atTimeText != null) " $atTimeText $name" else " $name")
                    }
                }
            Text(
                text = fullAnnotatedString,
                modifier =
                    Modifier
                        .semantics(mergeDescendants = false) {
                            // The spoken description joins the status, the connecting word and the
                            // warehouse name using the same name fallback as the visible text, but
                            // it leaves out atTimeText, which the visible text includes.
                            contentDescription = status + " $at " + (homeWarehouse.name ?: iohSavingViewModel.getHomeWarehouseName())
                        },
                style =
                    TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    ),
            )
            // The device's 24-hour clock setting is read from the current context and passed to
            // the util along with both labels.
            val validOnDateTime =
                warehouseIOHUtil.getValidOnDateTime(
                    validText,
                    atTimeText,
                    DateFormat.is24HourFormat(LocalContext.current),
                )
            Text(
                text = validOnDateTime,
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = Color.Black,
                lineHeight = 18.sp,
            )
        }
    }
}

/**
 * Top-level detail screen. It collects the selected item, the text content and the home warehouse
 * as Compose state, so an emission from any of those flows recomposes it. In landscape, or on a
 * tablet, the image sits on the left and the price block is drawn inside the information card. A
 * phone in portrait stacks the information card, the image and a separate price card. In each of
 * these cases, the price block is drawn exactly once.
 */
@Composable
fun SavingsInventoryItemDetailScreen(
    fonts: FeatureFlagFontsFactory,
    warehouseIOHUtil: WarehouseIOHUtil,
    iohSavingViewModel: IOHSavingViewModel,
    navController: NavHostController,
) {
    val isTablet = booleanResource(id = R.bool.is_tablet)
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    val scrollState = rememberScrollState()
    // The State object is kept and read through value, so each access sees the current item.
    val selectedSavingsItem = iohSavingViewModel.selectedIOHSavingItem.collectAsState()
    val textContent by iohSavingViewModel.iohTextContent.collectAsState()
    val homeWarehouse by iohSavingViewModel.getHomeWarehouse().collectAsState()
    // Derived from showAllPrices and passed down as isPriceFlag, which decides whether
    // GetPriceTable is composed at all.
    val isPriceFlag =
        warehouseIOHUtil.isShowPriceEnabled(
            iohSavingViewModel.isIOHSavingPriceEnabled(),
            selectedSavingsItem.value.showAllPrices,
        )
    val validText = textContent?.searchDateText
    val validThroughText = textContent?.activeTpdEndDateText
    val atTimeText = textContent?.searchTimeText

    // Keyed on Unit, so the fetch runs once when the screen enters composition rather than on
    // every recomposition.
    LaunchedEffect(Unit) {
        iohSavingViewModel.fetchTextContent()
    }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner: if the owner changes, the old observer is removed and a new
    // one is added. Leaving composition removes the observer, so it does not stay registered after
    // the screen is gone.
    DisposableEffect(lifecycleOwner) {
        val observer =
            SavingsInventoryItemDetailObserver(iohSavingViewModel)

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // The effect sits inside the condition, so rotating to portrait drops it from composition and
    // cancels the collection. While it runs, snapshotFlow emits each new scroll position, skipping
    // repeats of an equal value.
    if (!isPortrait) {
        LaunchedEffect(scrollState) {
            snapshotFlow { scrollState.value }
                .collect(ScrollStateCollector(scrollState, iohSavingViewModel))
        }
    }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(Color.White)
                .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The leading image appears in landscape on any device and in either orientation on a
            // tablet. A phone in portrait shows its image further down, under the information
            // card.
            if (!isPortrait || isTablet) {
                if (selectedSavingsItem.value.images.isNotEmpty()) {
                    // The carousel takes half the row width on a tablet and 40 percent on a phone
                    // in landscape. Its callback stores the chosen image position in the view
                    // model before calling navigate.
                    SavingImageCarouselComponent(
                        modifier =
                            Modifier
                                .fillMaxWidth(fraction = if (isTablet) 0.5f else 0.4f)
                                .padding(top = 8.dp, bottom = 16.dp),
                        imageUrlList = selectedSavingsItem.value.images,
                        onImageSelected = {
                            iohSavingViewModel.setSelectedIOHSavingItemImagePosition(it)
                            navController.navigate(route = SavingsItemDetailImageDestination.route)
                        },
                        isPortrait = isPortrait,
                        isTablet = isTablet,
                        iohSavingViewModel = iohSavingViewModel,
                    )
                } else {
                    // With no carousel images, a single fixed 342 dp image is shown from imageUrl,
                    // with itemSign as its description.
                    PDPImageComponent(
                        image = selectedSavingsItem.value.imageUrl,
                        contentDescription = selectedSavingsItem.value.itemSign,
                        modifier =
                            Modifier
                                .size(342.dp)
                                .clip(RoundedCornerShape(5.dp)),
                    )
                }
            }
            // weight(1f) gives this column the width left over after the image. Content aligns to
            // the end in landscape and is centred in portrait.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = if (!isPortrait) Alignment.End else Alignment.CenterHorizontally,
            ) {
                // isPortrait here is true only for a phone in portrait. When it is false, the card
                // draws the price and stock block itself, which is why the separate price card
                // below is drawn only in the opposite case.
                SavingsItemInformationCardComponent(
                    modifier = Modifier.fillMaxSize(),
                    inventoryOHItem = selectedSavingsItem.value,
                    fonts = fonts,
                    isPortrait = (isPortrait && !isTablet),
                    warehouseIOHUtil = warehouseIOHUtil,
                    homeWarehouse = homeWarehouse,
                    departmentDisclaimerMessage = selectedSavingsItem.value.departmentDisclaimerMessage,
                    isPriceFlag = isPriceFlag,
                    validOn = validText,
                    validThrough = validThroughText,
                    atTimeText = atTimeText,
                    iohSavingViewModel = iohSavingViewModel,
                )
                // Phone in portrait only: the image follows the card, then a separate card holds
                // the price and stock block, because the information card leaves it out in this
                // mode.
                if (isPortrait && !isTablet) {
                    if (selectedSavingsItem.value.images.isNotEmpty()) {
                        SavingImageCarouselComponent(
                            modifier = Modifier.fillMaxWidth(),
                            imageUrlList = selectedSavingsItem.value.images,
                            onImageSelected = {
                                iohSavingViewModel.setSelectedIOHSavingItemImagePosition(it)
                                navController.navigate(route = SavingsItemDetailImageDestination.route)
                            },
                            isPortrait = isPortrait,
                            isTablet = isTablet,
                            iohSavingViewModel = iohSavingViewModel,
                        )
                    } else {
                        PDPImageComponent(
                            image = selectedSavingsItem.value.imageUrl,
                            contentDescription = selectedSavingsItem.value.itemSign,
                            modifier =
                                Modifier
                                    .size(342.dp)
                                    .clip(RoundedCornerShape(5.dp)),
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        elevation =
                            CardDefaults.cardElevation(
                                defaultElevation = 5.dp,
                            ),
                        colors =
                            CardDefaults.cardColors(
                                containerColor = Color.White,
                            ),
                        shape = RoundedCornerShape(10.dp),
                    ) {
                        PriceAndStockStatusComponent(
                            modifier = Modifier.padding(16.dp),
                            warehouseIOHUtil = warehouseIOHUtil,
                            inventoryOHItem = selectedSavingsItem.value,
                            fonts = fonts,
                            homeWarehouse = homeWarehouse,
                            isPriceFlag = isPriceFlag,
                            validText = validText,
                            validThroughText = validThroughText,
                            atTimeText = atTimeText,
                            iohSavingViewModel = iohSavingViewModel,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Savings item detail
 */
@Composable
fun SavingsItemInformationCardComponent(
    modifier: Modifier,
    inventoryOHItem: IOHSavingItem,
    fonts: FeatureFlagFontsFactory,
    isPortrait: Boolean,
    warehouseIOHUtil: WarehouseIOHUtil,
    homeWarehouse: WarehouseModel,
    departmentDisclaimerMessage: String?,
    isPriceFlag: Boolean,
    validOn: String?,
    validThrough: String?,
    atTimeText: String?,
    iohSavingViewModel: IOHSavingViewModel,
) {
    val heading2 = stringResource(id = R.string.heading2)

    // Start padding is 8 dp when isPortrait is false, which is the layout with an image to the
    // left, and 16 dp otherwise.
    Card(
        modifier =
            modifier
                .padding(
                    vertical = 16.dp,
                ).padding(start = if (!isPortrait) 8.dp else 16.dp, end = 16.dp),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 5.dp,
            ),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.White,
            ),
        shape = RoundedCornerShape(10.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The row is marked as a merged heading and as a one-column collection. The item sign
            // text inside it declares itself as the item at row index 1 of that collection.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier =
                    Modifier.semantics(mergeDescendants = true) {
                        heading()
                        collectionInfo = CollectionInfo(-1, 1)
                    },
            ) {
                // When itemSign is null, the heading row stays empty, but the spacer after it is
                // still drawn.
                inventoryOHItem.itemSign?.let {
                    Text(
                        text = it,
                        modifier =
                            Modifier
                                .weight(1f)
                                .semantics(mergeDescendants = false) {
                                    collectionItemInfo =
                                        CollectionItemInfo(
                                            columnIndex = -1,
                                            rowIndex = 1,
                                            columnSpan = 1,
                                            rowSpan = 1,
                                        )
                                    contentDescription = it
                                    heading()
                                    heading2
                                },
                        fontFamily = fonts.helveticaNeue.medium,
                        fontWeight = FontWeight.Normal,
                        fontSize = 18.sp,
                        color = BLACK,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            Spacer(
                modifier =
                    Modifier.height(8.dp),
            )
            // The item number is inserted into the R.string.item format string. A null number
            // skips both the line and its bottom padding.
            inventoryOHItem.itemNumber?.let {
                Text(
                    text = stringResource(id = R.string.item, it),
                    modifier = Modifier.padding(bottom = 8.dp),
                    fontFamily = fonts.helveticaNeue.medium,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    color = BLACK,
                    lineHeight = 24.sp,
                )
            }
            // A null disclaimer skips both the text and its trailing spacer.
            departmentDisclaimerMessage?.let {
                Text(
                    text = it,
                    fontFamily = fonts.helveticaNeue.medium,
                    fontWeight = FontWeight.Normal,
                    color = BLACK,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Outside phone portrait mode, the price and stock block goes inside this card after a
            // 16 dp gap. In that mode the screen draws it in its own card instead.
            if (!isPortrait) {
                Spacer(modifier = Modifier.height(16.dp))
                PriceAndStockStatusComponent(
                    warehouseIOHUtil = warehouseIOHUtil,
                    inventoryOHItem = inventoryOHItem,
                    fonts = fonts,
                    homeWarehouse = homeWarehouse,
                    isPriceFlag = isPriceFlag,
                    validText = validOn,
                    validThroughText = validThrough,
                    atTimeText = atTimeText,
                    iohSavingViewModel = iohSavingViewModel,
                )
            }
        }
    }
}

/**
 * Draws a price string in one bold Text: a dollar sign and the cents at 18 sp, shifted up by half
 * the baseline, on either side of the whole-dollar part at 40 sp. The visible text has no decimal
 * point, so the content description supplies a spoken form that includes one.
 */
@Composable
fun SellAmount(
    finalSellPrice: String,
    fonts: FeatureFlagFontsFactory,
) {
    // For "12.99", the whole part is "12" and the cents are "99". Only indexes 0 and 1 are read,
    // so anything after a second dot is dropped.
    val priceParts = finalSellPrice.split(".")
    val price = priceParts.getOrNull(0) ?: "0"
    // "12" with no dot gives cents "00"; "12.999" keeps only the first two characters, "99".
    val cents = priceParts.getOrNull(1)?.take(2) ?: "00"
    val formattedPrice =
        buildAnnotatedString {
            withStyle(
                style =
                    SpanStyle(
                        fontSize = 18.sp,
                        baselineShift = BaselineShift(0.5f),
                    ),
            ) {
                append("$")
            }
            withStyle(
                style =
                    SpanStyle(
                        fontSize = 40.sp,
                    ),
            ) {
                append(price)
            }
            withStyle(
                style =
                    SpanStyle(
                        fontSize = 18.sp,
                        letterSpacing = 0.sp,
                        baselineShift = BaselineShift(0.5f),
                    ),
            ) {
                append(cents)
            }
        }

    Text(
        text = formattedPrice,
        modifier =
            Modifier
                .semantics(mergeDescendants = false) {
                    // For "12.99", this reads "$12.99".
                    contentDescription =
                        "$" + price + "." + cents
                },
        fontFamily = fonts.helveticaNeue.medium,
        fontWeight = FontWeight.Bold,
        fontSize = 40.sp,
        color = gray900,
        lineHeight = 32.sp,
        letterSpacing = 1.sp,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Draws one line made of the after-text label, a dollar sign and the amount formatted by the util,
 * then the off label. Nothing is drawn when formatting returns null or an empty string.
 */
@Composable
fun TpdAmount(
    isValidSellPrice: Boolean = true,
    tpdAmount: String?,
    warehouseIOHUtil: WarehouseIOHUtil,
) {
    val discountPrice = warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(tpdAmount)
    var afterText = stringResource(R.string.after_text)
    discountPrice?.let {
        if (it.isNotEmpty()) {
            discountPrice.let {
                // "$$it" in the template produces a literal dollar sign followed by the amount.
                // For an amount "3.00", the line is the label, a space, "$3.00", a space, then the
                // off label.
                afterText = "$afterText $$it " + stringResource(R.string.inventory_off)
                Text(
                    text = afterText,
                    style =
                        TextStyle(
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                            fontSize = 18.sp,
                            lineHeight = 18.sp,
                            color = Color(0xff008000),
                            fontWeight = FontWeight(700),
                        ),
                )
            }
        }
    }
}
