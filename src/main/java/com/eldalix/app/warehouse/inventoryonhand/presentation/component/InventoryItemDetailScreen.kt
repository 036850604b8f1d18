/*
 * Renders the detail screen for one inventory-on-hand item, driven entirely by state flows on
 * SearchInventoryViewModel. InventoryItemDetailScreen loads data once on entry, then picks a
 * spinner, a no-match view or the detail layout from the PDP UI state. The detail layout arranges
 * image, info card, price and stock block and a nearby-search button by orientation and tablet
 * flag. Price display is gated by flags from WarehouseIOHUtil, so the same item can render with or
 * without prices depending on feature toggles and membership.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.text.format.DateFormat
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.ui.theme.White
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryItemDetailImagesDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.uistate.PDPScreenUIState
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.gray900

@Composable
fun InventoryItemDetailScreen(
    fonts: FeatureFlagFontsFactory,
    warehouseIOHUtil: WarehouseIOHUtil,
    inventory: SearchInventoryViewModel,
    onFindNearByButtonClick: () -> Unit,
    navController: NavHostController,
    itemId: String,
    itemIndex: String
) {
    // The tablet flag and the orientation together choose the layout. Landscape phones and all
    // tablets put the image beside the info card; only portrait phones stack them.
    val isTablet = booleanResource(R.bool.is_tablet)
    val configuration = LocalConfiguration.current
    val isPortraitMode =
        configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // One scroll state is shared by the scrolling column and the landscape scroll listener, so
    // both observe the same offset.
    val scrollState = rememberScrollState()
    // Each collectAsState read makes this composable recompose when the view model emits, so item,
    // UI state, texts, warehouse and membership always reflect the latest flow values.
    val inventoryItem = inventory.selectedInventoryItem.collectAsState()
    val pdpScreenUIState = inventory.pdpScreenUiState.collectAsState()
    val textContentFlow = inventory.iohTextContent.collectAsState()
    val homeWarehouse = inventory.homeWarehouse.collectAsState()
    val isValidDMCMember = inventory.isValidDMCMember.collectAsState()
    // The item's showAllPrices flag feeds this screen-level price flag, which the info card and
    // price block receive. GetPriceTable computes its own flag from showCouponPrices instead.
    val isPriceFlag = warehouseIOHUtil.isShowPriceEnabled(
        inventory.isIOHSearchShowPricesEnabled(),
        inventoryItem.value.showAllPrices,
        inventory.isIOHSearchShowPriceMembersOnlyEnabled(),
        isValidDMCMember.value
    )
    // All three strings are null until the text content flow emits. The price and status
    // components then omit the matching prefix rather than printing "null".
    val validOn = textContentFlow.value?.searchDateText
    val validThrough = textContentFlow.value?.activeTpdEndDateText
    val atTime = textContentFlow.value?.searchTimeText

    // Keyed on Unit, this runs once when the screen enters composition and is not relaunched on
    // recomposition. Disclaimer and text content are requested before the item lookup.
    LaunchedEffect(key1 = Unit) {
        inventory.fetchDisclaimerInformation()
        inventory.fetchTextContent()
        // The item is only fetched when itemId lacks "itemId" and differs from the selected item's
        // number. For example, with item "123" already selected and itemId "123", nothing is
        // fetched and only the page-load analytics event is reported.
        if (!itemId.contains("itemId")) {
            if (itemId != inventoryItem.value.itemNumber
            ) inventory.fetchInventoryItemDetails(
                itemId,
                itemIndex
            ) else inventory.reportPDPPageLoadAnalyticsEvents()
        } else inventory.reportPDPPageLoadAnalyticsEvents()
    }
    // This effect exists only in landscape. If the orientation changes to portrait, it leaves
    // composition and its collection is cancelled.
    if (!isPortraitMode) {
        LaunchedEffect(key1 = scrollState) {
            snapshotFlow { scrollState.value }.collect { value ->
                if (value > 50 && scrollState.maxValue - value > 50) {
                    inventory.openCloseChatBot(
                        isVisible = true,
                        type = InventoryOHChatActionEntryType.WEBVIEW_OPEN_SCROLL
                    )
                }
            }
        }
    }

    // Binding the state to uiState lets the is-checks below smart-cast and keeps all branches on
    // one snapshot of the value.
    when (val uiState = pdpScreenUIState.value) {
        is PDPScreenUIState.Loading -> {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp),
                    color = COLOR_PRIMARY)
            }
        }
        is PDPScreenUIState.NoMatchFound,
        is PDPScreenUIState.APIError-> {
            // A no-match result and an API error share the same centred message, so the user sees
            // no difference between them.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // A null warehouse name becomes an empty string. The raw itemId is passed as the
                // search text.
                NoMatchFromCStoIOHComponent(
                    warehouseName = homeWarehouse.value.name.orEmpty(),
                    searchText = itemId,
                    fonts = fonts
                )
            }

        }
        else -> {
            // The remaining states render the detail only on Success, or when itemId contains
            // "itemId". Any other state draws nothing in this branch.
            if (uiState is PDPScreenUIState.Success || itemId.contains("itemId")) {
                // The 70dp bottom padding leaves empty space after the last scrolled element.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .background(Color.White)
                        .padding(bottom = 70.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The members-only banner requires all three conditions: prices are enabled,
                    // the user is not a valid member, and isPRRegion returns false for the home
                    // warehouse address.
                    if (!isValidDMCMember.value && isPriceFlag
                        && !warehouseIOHUtil.isPRRegion(homeWarehouse.value.address)
                    ) {
                        CostcoMembersOnlyRow(fonts = fonts)
                    }

                    // PDP Image with Item Info
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        val images = inventoryItem.value.images
                        // The side image column appears in landscape or on tablets. Portrait
                        // phones render the image later, under the info card, so the image appears
                        // exactly once in every layout.
                        if (!isPortraitMode || isTablet) {
                            if (images.isNotEmpty()) {
                                // The carousel takes half the row width on tablets and 40% on
                                // phones. The info column fills the rest through its weight.
                                ImageCarouselComponent(
                                    modifier = Modifier
                                        .fillMaxWidth(if (isTablet) 0.5f else 0.4f)
                                        .padding(
                                            start = 0.dp,
                                            top = 8.dp,
                                            end = 0.dp,
                                            bottom = 16.dp
                                        ),
                                    imageUrlList = images,
                                    onImageSelected = {
                                        inventory.setSelectedInventoryItemImagePosition(it)
                                        navController.navigate(InventoryItemDetailImagesDestination.route)
                                    },
                                    isPortrait = isPortraitMode,
                                    isTablet = isTablet,
                                    inventory = inventory
                                )
                            } else {
                                // Without an image list, the single imageUrl is shown at a fixed
                                // 342dp with rounded corners.
                                PDPImageComponent(
                                    image = inventoryItem.value.imageUrl,
                                    contentDescription = inventoryItem.value.itemDescription,
                                    modifier = Modifier
                                        .size(342.dp)
                                        .clip(RoundedCornerShape(5.dp))
                                )
                            }
                        }
                        // weight(1f) gives this column whatever row width the image leaves. When
                        // no side image is drawn, that is the full width.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                                .padding(bottom = 32.dp),
                            horizontalAlignment = if (!isPortraitMode) Alignment.End else Alignment.CenterHorizontally
                        ) {
                            // isPortrait here is "portrait phone", the same condition as the
                            // branch below. The card embeds price and stock only when that is
                            // false, and the separate card renders it only when true, so the block
                            // is never shown twice or omitted.
                            InventoryItemInformationCardComponent(
                                modifier = Modifier.fillMaxSize(),
                                inventoryOHItem = inventoryItem.value,
                                fonts = fonts,
                                isPortrait = isPortraitMode && !isTablet,
                                warehouseIOHUtil = warehouseIOHUtil,
                                homeWarehouse = homeWarehouse.value,
                                departmentDisclaimerMessage = inventoryItem.value.departmentDisclaimerMessage,
                                isPriceFlag = isPriceFlag,
                                validOn = validOn,
                                validThrough = validThrough,
                                atTimeText = atTime,
                                inventory = inventory
                            )
                            // On portrait phones, the carousel or fallback image follows the info
                            // card, then the price and stock block sits in its own card.
                            if (isPortraitMode && !isTablet) {
                                val imagesList = inventoryItem.value.images
                                if (imagesList.isNotEmpty()) {
                                    ImageCarouselComponent(
                                        modifier = Modifier.fillMaxWidth(),
                                        imageUrlList = imagesList,
                                        onImageSelected = {
                                            inventory.setSelectedInventoryItemImagePosition(it)
                                            navController.navigate(InventoryItemDetailImagesDestination.route)
                                        },
                                        isPortrait = isPortraitMode,
                                        isTablet = isTablet,
                                        inventory = inventory
                                    )
                                } else {
                                    PDPImageComponent(
                                        image = inventoryItem.value.imageUrl,
                                        contentDescription = inventoryItem.value.itemDescription,
                                        modifier = Modifier
                                            .size(342.dp)
                                            .clip(RoundedCornerShape(5.dp))
                                    )
                                }
                                Spacer(modifier = Modifier.height(16.dp))

                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    shape = RoundedCornerShape(10.dp),
                                    colors = CardDefaults.cardColors(containerColor = Color.White),
                                    elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
                                ) {
                                    PriceAndStockStatusComponent(
                                        modifier = Modifier.padding(16.dp),
                                        warehouseIOHUtil = warehouseIOHUtil,
                                        inventoryOHItem = inventoryItem.value,
                                        fonts = fonts,
                                        homeWarehouse = homeWarehouse.value,
                                        isPriceFlag = isPriceFlag,
                                        validText = validOn,
                                        validThroughText = validThrough,
                                        atTimeText = atTime,
                                        inventory = inventory
                                    )
                                }
                            }

                            // Nearby Warehouse Button
                            val isShowNearByButton =
                                itemId.contains("itemId") && warehouseIOHUtil.showNearByButton(
                                    inventoryItem.value.inventoryStatus,
                                    inventory.isIOHFindNearbyEnabled(),
                                    inventory.isIOHFindNearbyInStockEnabled()
                                )
                            // The nearby button appears only when itemId contains "itemId" and
                            // showNearByButton approves the stock status and both nearby feature
                            // toggles.
                            if (isShowNearByButton) {
                                Spacer(modifier = Modifier.height(16.dp))
                                // The click first starts searchNearby with the home warehouse id
                                // as a string, the item number and the coordinates, any of which
                                // may be null. Only after that does it call the caller's callback.
                                FindNearByButtonComponent(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    onFindNearByButtonClick = {
                                        inventory.searchNearby(
                                            homeWarehouse.value.warehouseId?.toString(),
                                            inventoryItem.value.itemNumber,
                                            homeWarehouse.value.address?.latitude,
                                            homeWarehouse.value.address?.longitude
                                        )
                                        onFindNearByButtonClick()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Card with the item sign, item number and department disclaimer. In non-portrait mode it also
 * embeds the price and stock block, and the start padding shrinks to 8dp there.
 */
@Composable
fun InventoryItemInformationCardComponent(
    modifier: Modifier,
    inventoryOHItem: InventoryOHItem,
    fonts: FeatureFlagFontsFactory,
    isPortrait: Boolean,
    warehouseIOHUtil: WarehouseIOHUtil,
    homeWarehouse: WarehouseModel,
    departmentDisclaimerMessage: String?,
    isPriceFlag: Boolean,
    validOn: String?,
    validThrough: String?,
    atTimeText: String?,
    inventory: SearchInventoryViewModel
) {

    // heading2 is appended to the sign's spoken description so a screen reader announces the sign
    // together with that heading text.
    val heading2 = stringResource(R.string.heading2)

    Card(
        modifier = modifier
            .padding(vertical = 16.dp)
            .padding(
                start = if (!isPortrait) 8.dp else 16.dp,
                end = 16.dp
            ),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Merging descendants makes the sign row one accessibility node, while the inner Text
            // supplies its own combined description.
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each optional field — sign, number, disclaimer — is skipped entirely when null,
                // so its spacing disappears with it.
                inventoryOHItem.itemSign?.let { itemSign ->
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                contentDescription = "$itemSign $heading2"
                            },
                        text = itemSign,
                        color = BLACK,
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                        fontFamily = fonts.helveticaNeue.medium,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The item number is inserted into the R.string.item format string rather than shown
            // bare.
            inventoryOHItem.itemNumber?.let { itemNumber ->
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(id = R.string.item, itemNumber),
                    color = BLACK,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontFamily = fonts.helveticaNeue.medium,
                    fontWeight = FontWeight.Normal
                )
            }
            departmentDisclaimerMessage?.let {
                Text(
                    text = it,
                    color = BLACK,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontFamily = fonts.helveticaNeue.medium,
                    fontWeight = FontWeight.Normal
                )
                // The 8dp gap is added only when a disclaimer exists, so a missing disclaimer
                // leaves no extra space.
                Spacer(modifier = Modifier.height(8.dp))
            }

            // When true, the caller draws price and stock in a separate card instead.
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
                    inventory = inventory
                )
            }
        }
    }
}

/**
 * Shows the price table when prices are allowed, then the stock status line and the validity date
 * line. Both of those depend on a non-null inventory status.
 */
@Composable
fun PriceAndStockStatusComponent(
    modifier: Modifier = Modifier,
    warehouseIOHUtil: WarehouseIOHUtil,
    inventoryOHItem: InventoryOHItem,
    fonts: FeatureFlagFontsFactory,
    homeWarehouse: WarehouseModel,
    isPriceFlag: Boolean,
    validText: String?,
    validThroughText: String?,
    atTimeText: String?,
    inventory: SearchInventoryViewModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the price table depends on isPriceFlag. The stock status below is shown whether or
        // not prices are.
        if (isPriceFlag) {
            GetPriceTable(
                warehouseIOHUtil,
                inventoryOHItem,
                fonts,
                validThroughText, inventory
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // With a null inventory status, neither the status line nor the valid-on line renders.
        inventoryOHItem.inventoryStatus?.let { inventoryStatus ->
            val status = warehouseIOHUtil.getInventoryStatus(inventoryStatus)
            val statusColor = warehouseIOHUtil.getInventoryStatusColor(inventoryStatus)
            val atText = stringResource(id = R.string.At)
            // The status word is bold in its status colour, followed by black text. For example,
            // with time text "10 AM" and warehouse "Main", the result is "<status> 10 AM Main";
            // without time text it is "<status> Main".
            val stockText = buildAnnotatedString {
                withStyle(style = SpanStyle(color = statusColor, fontWeight = FontWeight.Bold)) {
                    append(status)
                }
                withStyle(style = SpanStyle(color = BLACK)) {
                    val prefix = if (atTimeText != null) "$atTimeText ${homeWarehouse.name}" else "${homeWarehouse.name}"
                    append(" $prefix")
                }
            }

            Text(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // The spoken text uses the status, the localized "At" string and the warehouse
                    // name, so it omits the time that the visible text shows.
                    contentDescription = "$status $atText ${homeWarehouse.name}"
                },
                text = stockText,
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue))
                )
            )

            val context = LocalContext.current
            // The device's 24-hour setting is read from the Android context so getValidOnDateTime
            // can format the time to match the user's clock preference.
            val is24Hour = DateFormat.is24HourFormat(context)
            val validOnDateTime = warehouseIOHUtil.getValidOnDateTime(
                validOn = validText,
                atTimeText = atTimeText,
                is24HourFormat = is24Hour
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = validOnDateTime,
                color = Color.Black,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Draws a price as a large dollar amount with a small raised "$" and raised cents. No decimal
 * point is drawn, but the spoken description includes one.
 */
@Composable
fun SellAmount(finalSellPrice: String, fonts: FeatureFlagFontsFactory) {
    // Splitting on "." separates dollars and cents. "12.999" gives "12" and "99" because cents are
    // cut to two characters, "12.5" keeps cents as "5" with no padding, and "12" falls back to
    // "00".
    val priceParts = finalSellPrice.split(".")
    val dollars = priceParts.getOrNull(0) ?: "0"
    val cents = priceParts.getOrNull(1)?.take(2) ?: "00"

    Text(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // The leading "$" is a literal and "$dollars" is the template. For "12.5" this reads
            // "$12.5".
            contentDescription = "$$dollars.$cents"
        },
        text = buildAnnotatedString {
            // BaselineShift(0.5f) raises the 18sp "$" and cents above the 40sp dollars, giving a
            // superscript look.
            withStyle(style = SpanStyle(fontSize = 18.sp, baselineShift = BaselineShift(0.5f))) {
                append("$")
            }
            withStyle(style = SpanStyle(fontSize = 40.sp)) {
                append(dollars)
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 18.sp,
                    letterSpacing = 0.sp,
                    baselineShift = BaselineShift(0.5f)
                )
            ) {
                append(cents)
            }
        },
        color = gray900,
        fontSize = 40.sp,
        lineHeight = 32.sp,
        fontFamily = fonts.helveticaNeue.medium,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Shows a "was" line from the original price, or nothing when the formatter returns null or an
 * empty string.
 */
@Composable
fun OriginalAmount(originalSellPrice: String?, warehouseIOHUtil: WarehouseIOHUtil) {
    val originalPrice = warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(originalSellPrice)
    if (!originalPrice.isNullOrEmpty()) {
        val oldPriceText = stringResource(R.string.was, originalPrice)
        Text(
            text = oldPriceText,
            style = TextStyle(
                color = Color(0xFF707070),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                fontWeight = FontWeight.Bold,
            )
        )
    }
}

/**
 * Lays out the sell price, discount and original price by which prices are valid, then the
 * discount end date. Coupon and date lines use a local price flag based on the item's
 * showCouponPrices.
 */
@Composable
fun GetPriceTable(
    warehouseIOHUtil: WarehouseIOHUtil,
    inventoryOHItem: InventoryOHItem,
    fonts: FeatureFlagFontsFactory,
    validThrough: String?,
    inventory: SearchInventoryViewModel
) {
    val isValidSellPrice = warehouseIOHUtil.isValidPrice(inventoryOHItem.sellPrice)
    val isValidDiscountPrice = warehouseIOHUtil.isValidDiscountPrice(inventoryOHItem.tpdAmount)
    val isValidDMCMember = inventory.isValidDMCMember.collectAsState()
    // This flag is computed separately from the screen's flag. An item can therefore show its sell
    // price but hide the discount line and end date when showCouponPrices disallows them.
    val isPriceFlag = warehouseIOHUtil.isShowPriceEnabled(
        inventory.isIOHSearchShowPricesEnabled(),
        inventoryOHItem.showCouponPrices,
        inventory.isIOHSearchShowPriceMembersOnlyEnabled(),
        isValidDMCMember.value
    )

    // A valid sell price whose formatting returns null renders no price at all. The discount-only
    // branch below is not tried in that case.
    if (isValidSellPrice) {
        val finalSellPrice = warehouseIOHUtil.getFormattedPrice(inventoryOHItem.sellPrice)
        finalSellPrice?.let {
            val originalPrice =
                warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(inventoryOHItem.tpdAmount)

            // With a valid discount, the discount and original price sit in a column to the right
            // of the sell amount. Without one, only the sell amount shows.
            if (isValidDiscountPrice) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.padding(top = 3.dp)
                    ) {
                        SellAmount(finalSellPrice, fonts)
                    }

                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .wrapContentSize()
                            .semantics(mergeDescendants = true) {}
                    ) {
                        if (isPriceFlag) {
                            TpdAmount(
                                isValidSellPrice,
                                originalPrice,
                                warehouseIOHUtil
                            )
                        }
                        // The original price line needs only a non-empty originalSellPrice. It
                        // does not depend on the local price flag.
                        if (!inventoryOHItem.originalSellPrice.isNullOrEmpty()) {
                            OriginalAmount(
                                inventoryOHItem.originalSellPrice,
                                warehouseIOHUtil
                            )
                        }
                    }
                }
            } else {
                SellAmount(finalSellPrice, fonts)
            }
        }
    } else if (isValidDiscountPrice) {
        // Without a valid sell price, a valid discount still shows its amount alone, provided the
        // local flag allows it and tpdAmount is non-null.
        if (isPriceFlag && inventoryOHItem.tpdAmount != null) {
            TpdAmount(
                isValidSellPrice,
                inventoryOHItem.tpdAmount,
                warehouseIOHUtil
            )
        }
    }

    // SHOW TPD Date
    if (isPriceFlag && !inventoryOHItem.tpdDate.isNullOrEmpty()) {
        // The end date is reformatted from the "yyyy-MM-dd" pattern to "MMM d, yyyy". The non-null
        // assertion is covered by the isNullOrEmpty check above.
        val validThroughDate = warehouseIOHUtil.formatDateString(
            inventoryOHItem.tpdDate!!, "yyyy-MM-dd",
            "MMM d, yyyy"
        )
        // When the text content has no valid-through label yet, only the formatted date is shown.
        val priceText = if (validThrough != null) "$validThrough $validThroughDate" else "$validThroughDate"
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = priceText
            },
            text = priceText,
            color = Color(0xFF008000),
            fontSize = 14.sp,
            lineHeight = 21.sp,
            fontFamily = fonts.helveticaNeue.medium,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Shows "$" plus the formatted discount followed by the localized off text, and nothing when
 * formatting yields null or empty.
 */
@Composable
fun TpdAmount(
    isValidSellPrice: Boolean = true,
    tpdAmount: String?,
    warehouseIOHUtil: WarehouseIOHUtil,
) {
    // This uses the same formatter as OriginalAmount, so discount and original price are formatted
    // alike.
    val originalPrice =
        warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(tpdAmount)
    if (!originalPrice.isNullOrEmpty()) {
        val was = stringResource(R.string.inventory_off)
        Text(
            text = "$" + originalPrice + " " + was,
            style = TextStyle(
                color = Color(0xFF008000),
                fontSize = 18.sp,
                lineHeight = 18.sp,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * A full-width 40dp button that announces one combined description.
 */
@Composable
fun FindNearByButtonComponent(modifier: Modifier, onFindNearByButtonClick: () -> Unit) {
    val findNearbyButtonStr = stringResource(R.string.InventoryOnHand_Button)
    val findNearbyStr = stringResource(R.string.InventoryOnHand_Find_NearBy)
    // Because padding follows clickable, the whole 40dp row is the tap target, including the 4dp
    // inset.
    Row(
        modifier = modifier.fillMaxWidth()
            .height(40.dp)
            .background(costcoBlue, RoundedCornerShape(3.dp))
            .clickable { onFindNearByButtonClick() }
            .padding(horizontal = 4.dp)
            .semantics(mergeDescendants = false) {
                // The row's description joins the nearby text and the button label into one
                // announcement.
                contentDescription = "$findNearbyStr $findNearbyButtonStr"
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The icon has a null description so it adds nothing to the spoken text.
        Icon(
            painter = painterResource(id = R.drawable.ioh_nearby_warehouse),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = White
        )
        Spacer(modifier = Modifier.width(10.dp))
        // clearAndSetSemantics removes the label from accessibility so the row's combined
        // description is not followed by the same text again.
        Text(
            modifier = Modifier.clearAndSetSemantics {},
            text = findNearbyStr,
            style = TextStyle(
                color = White,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }
}
