/*
 * Builds the Compose body of a product card in search results. ProductInfo stacks badges, title,
 * features, rating, price, fees, delivery info and cart controls in one Column, and picks each
 * piece from the SearchItemComponentModel, sign-in and membership state, locale, and warehouse
 * config. Taps go back to the caller in two ways: by calling onLoadProductDetails, or by writing
 * an event into the shared onUiClickEventState flow. Each smaller composable draws one piece and
 * usually renders nothing when its flag is off. Canadian locales change several outputs: the
 * taxable-food note, the original-price and eco-fee lines, number formatting, and the link base
 * used in promo text.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.content.Context
import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.data.mapper.canShowPrice
import com.eldalix.app.sdui.data.mapper.getPriceInfo
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.PriceInfo
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.isCARegionEN
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.presentation.component.isWapoEnabledForSelectedWarehouseState
import com.eldalix.app.sdui.presentation.component.addToCart.AddToCartAction
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.presentation.component.productslider.PillBadgeContainerComponent
import com.eldalix.app.sdui.presentation.component.textComponent.PharmacyTextComponent
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFavoriteIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.SearchPageProductCard
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.price.PriceType
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.ProductDelivery
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.fetchDeliveryLabelForCountry
import com.eldalix.app.sdui.presentation.model.searchItem.toPillBadgeContainerComponentModel
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_21
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Single and starting prices need minPrice above zero. A range also needs a non-null maxPrice
 * above zero, so min 10.0 with max null fails. Every other price type, including UNKNOWN, reaches
 * the else branch and counts as invalid.
 */
fun isPriceValid(priceInfo: ItemPrice): Boolean {
    return when (priceInfo.priceType) {
        PriceType.SINGLE_PRICE -> priceInfo.minPrice > 0.0
        PriceType.RANGE_PRICE -> {
            priceInfo.minPrice > 0.0 &&
                    priceInfo.maxPrice != null &&
                    priceInfo.maxPrice.toDouble() > 0.0
        }

        PriceType.STARTING_PRICE -> priceInfo.minPrice > 0.0
        else -> false
    }
}

/**
 * Pieces are composed in a fixed top-to-bottom order. Most taps call onLoadProductDetails.
 * Favorite and two-day taps instead write an event into onUiClickEventState, which is also handed
 * to the FSA and add-to-cart pieces.
 */
@Composable
fun ProductInfo(
    warehouseName: String,
    item: SearchItemComponentModel,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onLoadProductDetails: () -> Unit,
    triggerCriteoBeconAddToCard: (amount: Int) -> Unit,
    productAction: ProductAction,
    isLoginState: State<Boolean>,
    onLocale: () -> Locale,
    hasValidMemberShip: State<Boolean>,
    promoTextColor: String?,
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    onPillBadgeClicked: (PillBadgeComponentModel) -> Unit,
    stringsMap: Map<String, String>,
    wareHouseConfig: WarehouseConfigHandler,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>,
    showFavoriteIcon: Boolean
) {
    val context = LocalContext.current
    // remember is keyed on item, so a different item later composed in the same slot recomputes
    // the value.
    val hasTwoDayDelivery = remember(item) { item.productDeliveryBadge.contains(ProductDelivery.TWO_DAY_DELIVERY) }
    // The key built from the item indexes favoriteProducts. A missing key and a stored false both
    // give false, so only an explicit true shows the saved heart.
    val productKey = SearchPageProductCard(item).uiProductKey
    val isFavorite = favoriteProducts[productKey] == true
    Column(
        verticalArrangement = Arrangement.spacedBy(dp_2),
        horizontalAlignment = Alignment.Start
    ) {
        // True for English or French Canada. onLocale is called again on every recomposition, so
        // the value follows the current locale. It gates the taxable-food note, the original-price
        // line and the eco-fee lines below.
        val isCanadaRegion = isCARegionEN(onLocale()) || isCARegionFR(onLocale())
        PillBadgeContainerComponent(
            data = item.pillBadgeList.toPillBadgeContainerComponentModel(),
            modifier = Modifier.wrapContentHeight(),
            onPillBadgeClicked = onPillBadgeClicked,
        )
        // Draws nothing unless hasTwoDayDelivery, the per-item value remembered above, is true.
        TwoDayDeliveryLabel(
            context,
            onLocale,
            hasTwoDayDelivery,
            onUiClickEventState
        )
        MemberOnlyItemInfo(
            context = context,
            showMemberOnlyLabel = item.showMemberOnlyItemBadge,
            fsaButtonFocusRequester = fsaButtonFocusRequester,
            onLabelClick = onLoadProductDetails
        )
        ProductTitle(title = item.productName, onClick = onLoadProductDetails)
        // Pharmacy items get an extra description line here. Further down they lose the FSA badge
        // and the whole add-to-cart row.
        if (item.itemType == ItemType.PHARMACY) {
            PharmacyTextComponent(pharmacyDescription = item.pharmacyDescription, onClick = onLoadProductDetails)
        }
        ProductFeatures(context = context, itemFeatures = item.productFeatures)
        if (item.itemReview.showReview) {
            RatingComponent(
                rating = item.itemReview.reviewRating,
                reviewCount = item.itemReview.reviewCount,
                colors = item.productCarouselColors,
                onClick = onLoadProductDetails
            )
        }
        // The taxable-food note needs both a Canadian locale and the item flag. Its content
        // description is set to the same resource text.
        if(isCanadaRegion && item.isTaxableFoodItem){
            val taxableFood = stringResource(id = R.string.taxable_food)
            Text(
                text = taxableFood,
                modifier = Modifier.semantics {
                    contentDescription = taxableFood
                },
                style = TextStyle(
                    color = PalletColor.gray50,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_21
                )
            )
        }
        val isWapoEnabled = isWapoEnabledForSelectedWarehouseState.current.value
        // The disclaimer depends on the warehouse flag read from the composition local. With that
        // flag off, no disclaimer is shown whatever disclaimerType says. showDisclaimerText is
        // also used in the price and promo-offer checks below.
        val showDisclaimerText =
            isWapoEnabled && item.disclaimerType != DisclaimerType.NONE

        if (showDisclaimerText) {
            // Shown to signed-in members with a valid membership, or for items that aren't member-only
            if (isLoginState.value && hasValidMemberShip.value || !item.showMemberOnlyItemBadge)
                ShowDisclaimerText(
                    disclaimerSheetState = disclaimerSheetState,
                    type = item.disclaimerType
                )
        }
        // Price data depends on sign-in and membership, so the same item can give a different
        // price type to a guest than to a member.
        val priceInfo = item.getPriceInfo(
            isSignedIn = isLoginState.value,
            isMember = hasValidMemberShip.value
        )

        // A price block appears only when its type is known and isPriceValid passes. A zero or
        // missing amount hides the block instead of printing 0.00.
        if (priceInfo.priceType != PriceType.UNKNOWN && isPriceValid(priceInfo)) {
            // When itemProductPriceInCartOnly parses to exactly 2.00, the price is hidden unless a
            // disclaimer is showing. A null or unparsable value gives null, which is not equal to
            // 2.00, so the price shows.
            if (item.itemProductPriceInCartOnly?.toDoubleOrNull() != 2.00 || showDisclaimerText) {
                PriceInfo(
                    context = context,
                    itemPrice = priceInfo,
                    onLocale = onLocale,
                    onClickPriceInfo = onLoadProductDetails,
                )
                // The promo offer is nested inside the price branch. It needs a WAREHOUSE
                // disclaimer, the warehouse flag, and non-empty promoOfferText, so a hidden price
                // also hides the offer.
                if (item.disclaimerType == DisclaimerType.WAREHOUSE && isWapoEnabled) {
                    item.promoOfferText?.takeIf { it.isNotEmpty() }?.let { promoText ->
                        PromoOffer(promoText = promoText)
                    }
                }
            }
        }
        // The FSA badge shares fsaButtonFocusRequester with the member-only label above, and is
        // skipped for pharmacy items.
        if (item.showFsaBadge && item.itemType != ItemType.PHARMACY) {
            FSAEligibleItemComponent(
                context = context,
                fsaButtonFocusRequester = fsaButtonFocusRequester,
                onUiClickEventState = onUiClickEventState
            )
        }
        // Null or empty bundleSavings draws nothing.
        if (!item.bundleSavings.isNullOrEmpty()) {
            Text(
                text = text(item.bundleSavings),
                color = PalletColor.gray50,
                fontSize = sp_12,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_18
            )
        }
        // PromoText hides itself when the statement is blank, so no guard is needed here.
        PromoText(
            promoText = item.itemProductMarketingStatement,
            promoTextColor = promoTextColor,
            onClick = onLoadProductDetails,
            onLocale = onLocale
        )
        // canShowPrice is computed once and gates both the original-price line and the eco-fee
        // lines.
        val canShowPrice = item.canShowPrice(isLoginState.value, hasValidMemberShip.value)
        if (canShowPrice && isCanadaRegion && item.canShowOrgPrice) {
            // Both prices must parse, and the line appears only when the sale price is strictly
            // lower. For sale 9.99 and list 12.5, English shows the label then $12.50, and French
            // shows the label, 12,50 and a trailing $.
            item.minSalePrice?.toDouble()?.let { minSalePrice ->
                item.itemLocationPricingListPrice?.toDouble()?.let { listPrice ->
                    if (minSalePrice < listPrice) {
                        // Two decimals are always shown, so 12.5 prints as "12.50". French swaps
                        // the decimal point for a comma, giving "12,50".
                        val formattedPrice: Any = if (isCARegionFR(onLocale())) {
                            String.format(Locale.US, "%.2f", listPrice).replace(".", ",")
                        } else {
                            String.format(Locale.US, "%.2f", listPrice)
                        }
                        // Only the position of the currency sign differs: French puts a space and
                        // $ after the number, English puts $ directly before it.
                        val orgPriceStr =
                            when {
                                isCARegionFR(onLocale()) -> "${
                                    stringResource(
                                        id = R.string.original_price_label
                                    )
                                } $formattedPrice $"

                                else -> "${
                                    stringResource(
                                        id = R.string.original_price_label
                                    )
                                } $$formattedPrice"
                            }
                        // Focusable with its own description, so a screen reader stops on this
                        // line. Height is fixed at 21dp.
                        Text(
                            modifier = Modifier
                                .focusable()
                                .semantics { contentDescription = orgPriceStr }
                                .height(21.dp),
                            text = orgPriceStr,
                            style = TextStyle(
                                color = PalletColor.gray50,
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily
                            )
                        )
                    }
                }
            }
        }
        if (canShowPrice && isCanadaRegion && item.canShowEcoFee) {
            // True when any fee entry has excludeFromPrice above zero. A null entry amount counts
            // as 0.0, and a null list gives false.
            val isExcludedFeeAvailable = item.linkFeePriceList?.any {
                (it.excludeFromPrice ?: 0.0) > 0.0
            } ?: false

            // Branch order matters. If no excluded fee exists, hasLinkFee shows a single
            // "included" line. If any excluded fee exists, one line is drawn per positive entry,
            // whatever hasLinkFee is. Otherwise nothing is drawn.
            when {
                item.hasLinkFee && !isExcludedFeeAvailable -> {
                    // Server strings in stringsMap take precedence, and the bundled resource is
                    // the fallback. The same pattern is used for each eco-fee string below.
                    val ecoFeeIncluded = stringsMap["eco_fees_included"]
                        ?: stringResource(id = R.string.eco_fees_included)

                    LinkFee(
                        ecoFee = ecoFeeIncluded,
                        onClick = onLoadProductDetails

                    )
                }

                isExcludedFeeAvailable -> {
                    // Entries with a zero or null amount are skipped, so two positive entries out
                    // of three give two LinkFee lines.
                    item.linkFeePriceList?.forEach { feePrice ->
                        val excludeFromPrice = feePrice.excludeFromPrice ?: 0.0
                        if (excludeFromPrice > 0.0) {
                            val localizedFormat =
                                stringsMap["eco_fees_excluded"] ?: stringResource(
                                    R.string.eco_fees_excluded
                                )
                            // English and French swap the two format arguments. English passes the
                            // amount first and the eco_fee label second; French passes the label
                            // first and the amount second. For 1.5, English gives $1.50 then the
                            // label, and French gives the label then 1.50 $. No Locale is passed,
                            // so the decimal separator follows the device default locale.
                            val priceText = if (isCARegionFR(onLocale())) {
                                stringsMap["eco_fee"]
                                ?: stringResource(R.string.eco_fee)
                            } else {
                                String.format("$%.2f", excludeFromPrice)
                            }
                            val ecoFeeText = if (isCARegionFR(onLocale())) {
                                String.format("%.2f $", excludeFromPrice)
                            } else {
                                stringsMap["eco_fee"] ?: stringResource(R.string.eco_fee)
                            }
                            // The localized pattern decides where the two arguments land, so the
                            // pattern and the argument order above must stay in step.
                            val formattedFeeText = String.format(
                                localizedFormat,
                                priceText,
                                ecoFeeText
                            )
                            LinkFee(
                                ecoFee = formattedFeeText,
                                onClick = onLoadProductDetails
                            )
                        }
                    }
                }

            }
        }
        // Shown only when the item has two-day delivery and the warehouse config enables it. The
        // server string under availableInWarehouse replaces the resource label.
        LowerPriceAvailableLabel(
            label = stringResource(id = R.string.available_in_warehouse),
            hasTwoDayDelivery = hasTwoDayDelivery,
            locale = onLocale(),
            onClick = onLoadProductDetails,
            stringsMap = stringsMap,
            showAvailableInWareHouse = wareHouseConfig.shouldShowAvailableInWareHouse()
        )
        // Receives the same warehouse flag, so the "prices vary" note and the disclaimer exclude
        // each other.
        DeliveryAndPickUpInfo(
            context = context,
            warehouseName = warehouseName,
            item = item,
            wareHouseConfig = wareHouseConfig,
            stringsMap = stringsMap,
            isWapoEnabled = isWapoEnabled,
        )
        // Pharmacy items get no cart row and no favorite icon.
        if (item.itemType != ItemType.PHARMACY) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dp_8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // On phones weight(1f) lets the cart control take the width left over beside the
                // heart. On tablets it keeps its own width.
                AddToCartAction(
                    modifier = if (isTablet()) Modifier else Modifier.weight(1f),
                    productAction = productAction,
                    onLoadProductDetails = onLoadProductDetails,
                    onUiClickEventState = onUiClickEventState,
                    triggerCriteoBeconAddToCard = triggerCriteoBeconAddToCard,
                    item = item,
                    stringsMap = stringsMap,
                    handler = beaconHandler,
                    fillWidthOnly = showFavoriteIcon,
                )
                // The Box gives a 48dp touch target. Tapping the Box and tapping the heart both
                // write the same favorite event, built from the same item.
                if(showFavoriteIcon) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clickable {
                                onUiClickEventState.value =
                                    OnProductFavoriteIconClickEvent(SearchPageProductCard(item))
                            }
                            .padding(dp_4),
                        contentAlignment = Alignment.Center
                    ) {
                        // Product name and key are trimmed and joined with one space to form the
                        // heart's spoken description.
                        val contentDescription = listOfNotNull(
                            text(item.productName).trim().toString(),
                            text(productKey).trim().toString()
                        ).joinToString(" ")

                        ProductHeartIconComponent(
                            modifier = Modifier,
                            isCompact = true,
                            isSaved = isFavorite,
                            onClick = {
                                onUiClickEventState.value =
                                    OnProductFavoriteIconClickEvent(SearchPageProductCard(item))
                            },
                            productDescription = contentDescription.ifEmpty { "" }
                        )
                    }
                }
            }
        }
        // Only CRITEO_PRODUCT items show the sponsored label. Those items also skip delivery and
        // pickup info.
        SponsoredLabel(
            context = context,
            hasSponsoredLabel = item.itemType == ItemType.CRITEO_PRODUCT,
            onLoadProductDetails = onLoadProductDetails
        )
    }
}


/**
 * Lists product features as bullets, on tablets only; on phones it composes nothing. Each row
 * speaks a single description instead of its two Text pieces.
 */
@Composable
fun ProductFeatures(
    context: Context,
    itemFeatures: List<String>
) {
    if (isTablet()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The outer column announces the feature count as a whole, for example three items,
            // before the rows are read.
            Column(
                modifier = Modifier
                    .clickable(
                        onClick = {}
                    )
                    .semantics {
                        contentDescription = context.getString(
                            R.string.ally_list_items,
                            itemFeatures.size.toString()
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row's description carries the feature text with semicolons removed, its
                // 1-based position and the total. The second of three features gets 2 and 3.
                itemFeatures.forEachIndexed { index, feature ->
                    val contentDescription =
                        context.getString(
                            R.string.ally_list_item, feature.replace(";", ""),
                            (index + 1).toString(), itemFeatures.size.toString()
                        )
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .semantics {
                                this.contentDescription = contentDescription
                            },
                    ) {
                        // Both Texts are hidden from accessibility, so the bullet symbol is never
                        // read and the row description is read alone.
                        Text(
                            text = context.getString(R.string.dot_symbol_string) + " ",
                            modifier = Modifier
                                .semantics {
                                    invisibleToUser()
                                },
                            color = defaultTextColor,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_20
                        )
                        Text(
                            text = feature.replace(";", ""),
                            modifier = Modifier
                                .semantics {
                                    invisibleToUser()
                                },
                            color = defaultTextColor,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_20
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composes nothing unless both hasTwoDayDelivery and showAvailableInWareHouse are true.
 * showAvailableInWareHouse defaults to false, so callers must pass it explicitly.
 */
@Composable
fun LowerPriceAvailableLabel(
    label: String,
    hasTwoDayDelivery: Boolean,
    locale: Locale,
    onClick: () -> Unit,
    stringsMap: Map<String, String>,
    showAvailableInWareHouse: Boolean = false
) {
    if (hasTwoDayDelivery && showAvailableInWareHouse) {
        Text(
            text = stringsMap["availableInWarehouse"] ?: (label),
            modifier = Modifier
                .clickable(
                    onClick = onClick
                )
                .focusable(),
            color = PalletColor.gray20,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_16
        )
    }
}

/**
 * Draws the promo offer in green at the small caption size.
 */
@Composable
private fun PromoOffer(
    promoText: String,
) {
    Text(
        text = promoText,
        color = PalletColor.green40,
        fontSize = sp_12,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = sp_16
    )
}

// Strips every HTML tag except anchors
fun removeHtmlTags(inputText: String?): String {
    // Removes any tag whose name is not exactly a, so <b>Save</b> becomes Save. The word boundary
    // makes <abbr> count as another tag, and it is removed. Null input gives an empty string.
    return inputText?.replace(Regex("<(?!a\\b)[^>]*>"), "") ?: ""
}

/**
 * Renders the marketing text, decoded from HTML. The text of its first anchor is underlined in
 * blue and tagged with a URL annotation. Blank text renders nothing.
 */
@Composable
fun PromoText(
    promoText: String,
    promoTextColor: String?,
    onClick: () -> Unit,
    onLocale: () -> Locale
) {
    if (promoText.isNotBlank()) {
        // A null or empty colour string falls back to gray80. Anything else goes through
        // hexToColor.
        val color = if (promoTextColor.isNullOrEmpty()) {
            PalletColor.gray80
        } else {
            promoTextColor.hexToColor()
        }
        // Only the first anchor with a quoted href is matched. Group 1 is the href and group 2 is
        // the inner text, and both default to empty when nothing matches.
        val regex = Regex("<a\\s+href=[\"']([^\"']+)[\"'][^>]*>(.*?)</a>")
        val matchResult = regex.find(promoText)
        val searchText = matchResult?.groupValues?.get(1) ?: ""
        val linkText = matchResult?.groupValues?.get(2) ?: ""

        // The visible text is the fromHtml output with trailing whitespace trimmed. Trimming
        // removes the trailing line breaks that paragraph tags can leave.
        val annotatedString = buildAnnotatedString {
            val spannableString = Html.fromHtml(promoText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
            append(spannableString.toString().trimEnd())
            if (matchResult != null) {
                // Offsets come from the decoded fromHtml text that is appended above. indexOf
                // takes the first occurrence of the decoded link text.
                val shownLinkText = Html.fromHtml(linkText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH).toString().trimEnd()
                // If the decoded link text cannot be found, no style or annotation is added and
                // the text stays plain.
                val startIndex = spannableString.toString().trimEnd().indexOf(shownLinkText)
                if (startIndex != -1) {
                    val endIndex = startIndex + shownLinkText.length
                    val linkColor = PalletColor.blue40
                    // The base address is picked per region, the same region test used for
                    // isCanadaRegion.
                    val base = if (isCARegionEN(onLocale()) || isCARegionFR(onLocale())) {
                        "https://www.retailer-ca.example"
                    } else {
                        "https://www.retailer-us.example"
                    }
                    // Only an href starting with / is joined to the base, so /deals becomes the
                    // base followed by /deals. Absolute hrefs are kept as given.
                    val url = if (searchText.startsWith("/")) {
                        base + searchText
                    } else {
                        searchText
                    }
                    addStyle(
                        style = SpanStyle(
                            color = linkColor,
                            textDecoration = TextDecoration.Underline
                        ),
                        start = startIndex, end = endIndex
                    )
                    // The annotation covers exactly the styled range, and the click handler looks
                    // it up by the URL tag.
                    addStringAnnotation(
                        tag = "URL",
                        annotation = url,
                        start = startIndex,
                        end = endIndex
                    )
                }
            }
        }
        // Clearing child semantics makes the whole promo a single button that reads the full plain
        // text.
        val accessibilityModifier = Modifier.clearAndSetSemantics {
            role = Role.Button
            contentDescription = annotatedString.toString()
        }
        Text(
            text = annotatedString,
            modifier = Modifier
                .then(accessibilityModifier)
                .clickable(
                    onClick = {
                        annotatedString.getStringAnnotations(
                            tag = "URL", start = 0,
                            end = annotatedString.length
                        )
                            .firstOrNull()
                            ?.let {
                                // onClick runs only when a URL annotation exists, that is, when an
                                // anchor was found and its text was located. Taps on plain promo
                                // text do nothing.
                                onClick()
                            }

                    }
                )
                .focusable(),
            color = color,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_16
        )
    }
}

/**
 * Draws one eco-fee line in a fixed dark grey, with size and line height from dimension resources.
 * Tapping it calls onClick.
 */
@Composable
fun LinkFee(ecoFee: String, onClick: () -> Unit) {
    Text(
        text = ecoFee,
        modifier = Modifier
            .clickable(
                onClick = onClick,
            )
            .focusable(),
        color = "#333333".hexToColor(),
        fontSize = dimenToSp(R.dimen.dimen_size_14sp),
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = dimenToSp(R.dimen.dimen_size_21sp)
    )
}

@Composable
fun TwoDayDeliveryLabel(
    context: Context,
    onLocale: () -> Locale,
    isTwoDayDelivery: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) {
    // Compares the full language tag against English and French Canada. remember has no key, so
    // the value is computed once per composition and a later locale change does not update it.
    val isCanada = remember {
        onLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() ||
                onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
    }

    if (isTwoDayDelivery) {
        Box(
            modifier = Modifier
                .clickable {
                    // The tap writes a region-specific path into the shared flow, the Canadian
                    // path when isCanada is true, instead of calling back directly.
                    onUiClickEventState.value =
                        On2DayDeliveryClickEvent(
                            if (isCanada) "/grocery-household.html" else "/all-costco-grocery.html"
                        )
                }
                .semantics {
                    role = Role.Button
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = fetchDeliveryLabelForCountry(onLocale(), context),
                fontSize = sp_14,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        }
    }
}

/**
 * Right-aligned across the full width. Tapping it opens product details like the rest of the card.
 */
@Composable
fun SponsoredLabel(
    context: Context,
    hasSponsoredLabel: Boolean,
    onLoadProductDetails: () -> Unit
) {
    if (hasSponsoredLabel) {
        Text(
            text = context.getString(R.string.sponsored_label),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onLoadProductDetails,
                ),
            color = PalletColor.gray50,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Draws delivery status, pickup status and the price-varies note inside a vertically padded
 * column.
 */
@Composable
fun DeliveryAndPickUpInfo(
    context: Context,
    warehouseName: String,
    item: SearchItemComponentModel,
    wareHouseConfig: WarehouseConfigHandler,
    stringsMap: Map<String, String>,
    isWapoEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .padding(vertical = dp_6),
        verticalArrangement = Arrangement.spacedBy(dp_2),
        horizontalAlignment = Alignment.Start
    ) {
        // For CRITEO_PRODUCT items the column stays empty but still takes its vertical padding.
        if (item.itemType != ItemType.CRITEO_PRODUCT) {
            DeliveryInfo(
                context,
                item.deliveryStatus,
                warehouseName,
                item.itemBuyable,
                item.isFutureDate,
                isWapoEnabled
            )
            // The 8dp spacer is added even when pickup info is disabled.
            Spacer(modifier = Modifier.height(8.dp))
            if (!item.pickUpStatus.isDisabled) {
                PickupInfo(context, item.pickUpStatus, warehouseName)
            }
            // The price-varies note is shown only with the warehouse flag off. It is indented 24dp
            // and prefers the server string over the resource.
            if (item.pickUpStatus.isShowWareHouseVaryPrice && !isWapoEnabled) {
                val price = stringsMap["warehousesPriceVary"] ?: (context.getString(
                    R.string.warehouse_price_vary
                ))
                Text(
                    text = price,
                    modifier = Modifier
                        .padding(start = dp_24),
                    color = PalletColor.gray20,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_16
                )
            }
        }
    }
}

/**
 * Compares each pill's text with Warehouse Only, ignoring case. Null entries and null text never
 * match, and an empty list gives false.
 */
fun SearchItemComponentModel.hasWarehouseOnlyPill(): Boolean {
    return pillBadgeList.any {
        it?.text.equals(
            "Warehouse Only",
            ignoreCase = true
        )
    }
}
