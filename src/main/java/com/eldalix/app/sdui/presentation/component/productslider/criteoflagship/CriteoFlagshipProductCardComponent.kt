/*
 * Renders a horizontal product card for a product slider: an image block on the left and a column
 * of product details on the right. The public card composable lays out the row and passes every
 * callback and state to FlagshipProductInfoComponent. That component uses the item model, locale,
 * login and membership states, feature flags and the WAPO warehouse state to decide which labels,
 * price, disclaimer, fee lines and actions appear. For member-only items, one login-and-membership
 * check gates the price, the disclaimer and the Canadian price extras together. Add-to-cart, heart
 * and navigation actions go back out through the supplied lambdas, and LinkFee draws one fee line.
 */
package com.eldalix.app.sdui.presentation.component.productslider.criteoflagship

import android.util.Log
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.data.model.LinkFeePrice
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.isWapoEnabledForSelectedWarehouseState
import com.eldalix.app.sdui.presentation.component.addToCart.AddToCartActionProductCarousel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.presentation.component.productInfoCard.ShowDisclaimerText
import com.eldalix.app.sdui.presentation.component.productInfoCard.SponsoredLabel
import com.eldalix.app.sdui.presentation.component.productslider.ImageBlockComponent
import com.eldalix.app.sdui.presentation.component.productslider.ReviewRatingComponent
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.component.isCARegionEN
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.presentation.component.PriceInfo
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.triggerAddToCartCriteoBeacon
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_30
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21
import com.eldalix.app.sdui.R
import java.util.Locale

/**
 * Member-only badge: a logo image plus a label. The image has a null content description and the
 * label is marked invisible to accessibility, so screen readers announce neither part of the
 * badge.
 */
@Composable
private fun CriteoFlagshipMemberOnlyBadge() {
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(dp_4),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.ic_costco_logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.None
        )
        Text(
            text = context.getString(R.string.memebers_only_label),
            modifier = Modifier
                .semantics {
                    invisibleToUser()
                },
            color = defaultTextColor,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )
    }
}

/**
 * Card row. The whole row is clickable, and the image box takes its fixed size before the info
 * column is placed beside it. This composable does not pass colors, so the info column always uses
 * its default-null colors path here.
 */
@Composable
fun CriteoFlagshipProductCardComponent(
    modifier: Modifier = Modifier,
    productInfo: ProductCardComponentModel,
    clickHandler: (ProductCardComponentModel) -> Unit,
    onLocale: () -> Locale,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    promoColorHex: String?,
    showRating: Boolean?,
    bottomPadding: Dp = 0.dp,
    onHeartIconClickEvent: (productInfo: ProductCardComponentModel) -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    productAction: ProductAction,
    addToCartClick: (event: ProductCarouselEvent) -> Unit,
    pageUid: String,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState,
) {
    // Horizontal padding is fixed at 16dp on each side; only the bottom padding varies, and it
    // defaults to zero.
    Row(
        modifier = modifier
            .padding(
                start = com.eldalix.app.ui.theme.dp_16,
                end = com.eldalix.app.ui.theme.dp_16,
                bottom = bottomPadding
            )
            .clickable {
                // Clicks on items without a navigation URL are swallowed, so clickHandler never
                // receives an item it cannot navigate to.
                if (productInfo.navigationUrl != null) {
                    clickHandler(productInfo)
                }
            },
        verticalAlignment = Alignment.Top
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // With no image block data the outer Box stays empty, and the info column then starts
            // right after the 16dp spacer.
            productInfo.imageBlockComponentData?.let {
                // Tablets and landscape layouts use the smaller image size
                val isCompactImage = isTablet() || isLandscape()
                // Image box size is 110dp when either tablet or landscape is true, otherwise
                // 138dp; for example, a phone in portrait gets 138dp.
                Box(
                    modifier = Modifier.size(if (isCompactImage) 110.dp else 138.dp)
                ) {
                    ImageBlockComponent(
                        data = it,
                        modifier = Modifier
                            .align(Alignment.TopCenter),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(dp_16))

        FlagshipProductInfoComponent(
            item = productInfo,
            onLocale = onLocale,
            isLoginState = isLoginState,
            hasValidMemberShip = hasValidMemberShip,
            promoColorHex = promoColorHex,
            showRating = showRating,
            onHeartIconClickEvent = onHeartIconClickEvent,
            featureFlagHandler = featureFlagHandler,
            productAction = productAction,
            addToCartClick = addToCartClick,
            clickHandler = clickHandler,
            pageUid = pageUid,
            beaconHandler = beaconHandler,
            disclaimerSheetState = disclaimerSheetState
        )
    }
}

/**
 * Builds the detail column top to bottom: the member badge, the taxable-food label, the name, the
 * rating, then a flexible gap. Below the gap come the disclaimer, price, promo, delivery, original
 * price and fee lines, then the add-to-cart row with the optional heart, any cart error and the
 * sponsored label. The price-related rows share the isPriceVisible gate, and the Canadian extras
 * also need the CA locale check.
 */
@Composable
fun FlagshipProductInfoComponent(
    modifier: Modifier = Modifier,
    item: ProductCardComponentModel,
    onLocale: () -> Locale,
    colors: ProductCarouselColors? = null,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    promoColorHex: String?,
    showRating: Boolean?,
    onHeartIconClickEvent: (productInfo: ProductCardComponentModel) -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    productAction: ProductAction,
    addToCartClick: (event: ProductCarouselEvent) -> Unit,
    clickHandler: (ProductCardComponentModel) -> Unit,
    pageUid: String,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState,
) {
    // True for either Canadian English or Canadian French; onLocale is invoked afresh for each
    // check rather than cached.
    val isCA = isCARegionEN(onLocale()) || isCARegionFR(onLocale())
    val context = LocalContext.current
    // Heart state is read from the item's collected state so the icon recomposes when it changes;
    // it is false when the item has no heart state.
    val heart: Boolean = item.heartState?.collectAsState()?.value ?: false
    // The map is remembered across recompositions and starts empty, so the first composition of
    // the add-to-cart action sees no strings until the effect below fills it.
    val stringMap: SnapshotStateMap<String, String> =
        remember { mutableStateMapOf() }

    // Keyed on Unit, so the map is filled once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        try {
            // Map addition keeps the right-hand value on duplicate keys, so add-to-list popup
            // strings override product tile strings that share a key.
            val combinedMap: Map<String, String> =
                ProductTileStringProvider.getStringMapProductTile() +
                        AddToListPopupStringProvider.stringMapAddToListPopup

            stringMap.putAll(combinedMap)
        } catch (e: Exception) {
            Log.d("ProductCreateListComponent", "Error with setting stringsMap: $stringMap")
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dp_2),
        horizontalAlignment = (Alignment.Start)
    ) {
        // The badge is drawn whenever member-only data exists, independent of login or membership;
        // only the price-related rows below are gated on those states.
        if (item.memberOnlyComponentData != null)
            CriteoFlagshipMemberOnlyBadge()
        // The taxable food label needs both a Canadian locale and the item flag; in other regions
        // it is never shown.
        if (isCA && item.isTaxableFoodItem) {
            Text(
                text = context.getString(R.string.taxable_food),
                style = TextStyle(
                    color = PalletColor.gray50,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_21
                )
            )
        }
        item.productNameText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.dimen_size_4dp)),
                color = defaultTextColor,
                fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // Exact, case-sensitive string match on the item's curation value; the same flag also
        // forces ratings on and drives the sponsored label at the bottom.
        val isCriteoEnabled = item.itemCuration == "criteo"
        // Ratings show when showRating is explicitly true or the curation flag is set; a null
        // showRating counts as false. Nothing is drawn when the item has no rating data.
        if (showRating == true || isCriteoEnabled) {
            item.reviewRatingComponentData?.let { ratingData ->
                if (colors != null) {
                    RatingComponent(
                        rating = ratingData.numStars?.toDouble() ?: 0.0,
                        reviewCount = ratingData.numCount?.toLong() ?: 0L,
                        colors = colors
                    )
                } else {
                    ReviewRatingComponent(
                        data = ratingData,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = dimensionResource(R.dimen.dimen_size_4dp))
                    )
                }
            }
        }

        // Weighted spacer takes the leftover height of the column, pushing the price block and
        // actions toward the bottom of the card.
        Spacer(modifier = Modifier.weight(1f))

        val isWapoEnabledForSelectedWarehouse by isWapoEnabledForSelectedWarehouseState.current
        // Show the price disclaimer only if WAPO is enabled for the selected warehouse
        if (isWapoEnabledForSelectedWarehouse && item.disclaimerType != DisclaimerType.NONE && (item.memberOnlyComponentData == null || (hasValidMemberShip.value && isLoginState.value))) {
            ShowDisclaimerText(
                disclaimerSheetState = disclaimerSheetState,
                type = item.disclaimerType
            )
            // A second weighted spacer splits the leftover height evenly with the first one, so
            // the disclaimer sits midway in the free space.
            Spacer(modifier = Modifier.weight(1f))
        }


        // Visible when the item is not member-only, or when the user is both logged in and a valid
        // member; a logged-in non-member sees no member price.
        val isPriceVisible =
            if (item.memberOnlyComponentData == null || (isLoginState.value && hasValidMemberShip.value)) true else false
        // Null or empty hex falls back to light gray; the chosen color is used only for the promo
        // text.
        val priceColor: Color = if (promoColorHex.isNullOrEmpty()) Color.LightGray else promoColorHex.hexToColor()
        // Only show the price if WAPO is enabled for the selected warehouse or the disclaimer type is not WAREHOUSE
        item.priceText?.let {
            // Warehouse-type disclaimers hide the price unless WAPO is enabled; for other
            // disclaimer types the WAPO state does not matter here.
            if (isPriceVisible && (item.disclaimerType != DisclaimerType.WAREHOUSE || isWapoEnabledForSelectedWarehouse)) {
                Box(
                    modifier = Modifier.testTag("member-price-component")
                ) {
                    // The Box with the test tag is still emitted even when itemPrice is null or
                    // both prices are zero; it is then just empty.
                    item.itemPrice?.let {
                        // Needs a positive minimum price or a positive original price; for
                        // example, minPrice 0.0 with originalPrice 0.0 or null draws no price.
                        if (it.minPrice > 0.0 || (it.originalPrice != null && it.originalPrice > 0)) {
                            PriceInfo(
                                context = context,
                                itemPrice = it,
                                onLocale = onLocale,
                                fontSizeLarge = sp_16,
                                fontSizeSmall = sp_16,
                            )
                        }
                    }
                }
            }
        }
        // Promo text uses the promo color computed above and, like the name, is capped at two
        // lines with an ellipsis.
        item.promoText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.dimen_size_4dp)),
                color = priceColor,
                fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // This delivery line has its semantics cleared, so accessibility services skip it.
        if (item.isTwoDayDeliveryDisplayed()) {
            Text(
                text = stringResource(R.string.available_in_warehouse),
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        top = dimensionResource(id = R.dimen.dimen_size_4dp)
                    )
                    .clearAndSetSemantics { },
                style = TextStyle(
                    color = Color.DarkGray,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_16
                )
            )
        }
        // Original price is shown only in Canada, for visible member prices, when allowed
        if (isPriceVisible && isCA && item.canShowOrgPrice) {
            // The original-price line appears only when both prices exist and the discounted
            // minimum is strictly below the original; equal prices show nothing.
            val discountedPrice = item.itemPrice?.minPrice
            if (discountedPrice != null) {
                val originalPrice = item.itemPrice?.originalPrice
                if (originalPrice != null && discountedPrice < originalPrice) {
                    // French formatting swaps the decimal point for a comma and puts the dollar
                    // sign after the number, so 19.99 becomes "19,99 $"; English yields "$19.99"
                    // after the label.
                    val formatOriginalPrice = if (isCARegionFR(onLocale())) {
                        "${context.getString(R.string.original_price_label)} ${
                            originalPrice.toString().replace(".", ",")
                        } $"
                    } else {
                        "${context.getString(R.string.original_price_label)} $${originalPrice}"
                    }
                    Text(
                        text = formatOriginalPrice,
                        style = TextStyle(
                            color = PalletColor.gray50,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_21,
                        ),
                    )
                }
            }
        }
        // Eco fees are shown only in Canada, for visible member prices, when allowed
        if (isPriceVisible && isCA && item.canShowEcoFee) {
            // Fees count as excluded only when excludeFromPrice is above zero, with null treated
            // as 0.0.
            val linkFees: List<LinkFeePrice>? = item.itemPrice?.linkFeePrice
            val ecoFee: Boolean =
                (linkFees?.any { it.excludeFromPrice ?: 0.0 > 0.0 }) ?: false
            if (ecoFee) {
                // Each excluded fee gets its own LinkFee line, so an item with two positive fees
                // shows two lines.
                linkFees?.forEach { ecoFeeText ->
                    if ((ecoFeeText.excludeFromPrice ?: 0.0) > 0.0) {
                        val ecoFeeString = context.getString(R.string.eco_fees_excluded)
                        val ecoFeeValue = ecoFeeText.excludeFromPrice ?: 0.0
                        // The two format arguments swap roles by locale: English passes the amount
                        // first and the eco-fee label second, while French passes the label first
                        // and the amount second. With 1.5 in English the arguments are "$1.50" and
                        // the label; in French they are the label and "1.50 $", or "1,50 $" under
                        // a comma locale.
                        val ecoFeeNotation = if (isCARegionFR(onLocale())) {
                            context.getString(R.string.eco_fee)
                        } else {
                            "$%.2f".format(ecoFeeValue)
                        }

                        val formatedEcofee = if (isCARegionFR(onLocale())) {
                            "%.2f $".format(ecoFeeValue)
                        } else {
                            context.getString(R.string.eco_fee)
                        }


                        // The eco_fees_excluded resource is used as a format pattern filled with
                        // those two arguments in order, so its placeholders determine where label
                        // and amount appear.
                        val updatedEcoFeeString = String.format(
                            ecoFeeString,
                            ecoFeeNotation,
                            formatedEcofee
                        )
                        LinkFee(linkFee = updatedEcoFeeString)
                    }
                }
            } else {
                // With no positive excluded fee, a single "included" line shows only when the
                // item's ecoFeeIncluded flag is set; otherwise nothing is drawn.
                val ecoFeeLabel = if (item.ecoFeeIncluded) {
                    stringResource(R.string.eco_fees_included)
                } else null
                ecoFeeLabel?.let { LinkFee(linkFee = ecoFeeLabel) }
            }
        }
        // Items without a cart state default to ForceIdle, so no error text is produced for them.
        val cartUiState: CartUiState =
            item.cartUiState?.collectAsState()?.value ?: CartUiState.ForceIdle
        // Only a Failure state supplies an error message; an empty message passes through
        // returnNullIfEmpty before the null check below.
        val errorMessage = (cartUiState as? CartUiState.Failure)?.message?.returnNullIfEmpty()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box is weighted without fill, so the add-to-cart action takes only the width it
            // needs. A 2dp end gap is added only when the heart icon is also shown.
            Box(
                modifier = Modifier
                    .weight(1f, false)
                    .padding(
                        end = if (featureFlagHandler.isProductCarouselSaveToListEnabled()) dp_2 else dp_0
                    )
            ) {
                // The navigation callback keeps the same null-URL guard as the card row click. The
                // beacon lambda forwards the index given by the action, together with this page
                // and beacon handler, to the item's add-to-cart beacon.
                AddToCartActionProductCarousel(
                    productAction = productAction,
                    onLoadProductDetails = {
                        if (item.navigationUrl != null) {
                            clickHandler(item)
                        }
                    },
                    triggerCriteoBeaconAddToCard = { index: Int ->
                        item.triggerAddToCartCriteoBeacon(
                            index,
                            beaconHandler,
                            pageUid,
                        )
                    },
                    item = item,
                    stringsMap = stringMap,
                    addToCartClick = addToCartClick
                )
            }

            if (featureFlagHandler.isProductCarouselSaveToListEnabled()) {
                // Save-to-list heart icon
                val name: String? = item.productNameText?.trim()
                val itemNumber: String? = item.productItemNumber?.trim()
                val concatInfo: String = listOfNotNull(name, itemNumber).joinToString(" ")
                ProductHeartIconComponent(isCompact = false,
                    isSaved = heart,
                    onClick = {
                        onHeartIconClickEvent(item)
                    },
                    modifier = Modifier
                        .padding(dp_6)
                        .height(dp_30)
                        .width(dp_30),
                    productDescription = concatInfo.ifEmpty { "" })
            }
        }

        // The error text is capped at three lines; the value is remembered but nothing shown here
        // changes it.
        val maxLines: MutableIntState = remember { mutableIntStateOf(3) }
        errorMessage?.let { error ->
            LaunchedEffect(error) {
            }
            Text(
                text = error,
                color = PalletColor.orange50,
                fontSize = sp_12,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_18,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines.intValue,
            )
        }

        // The sponsored label follows the curation flag, and its details callback is a no-op, so
        // tapping it does nothing here.
        SponsoredLabel(
            context = context,
            hasSponsoredLabel = isCriteoEnabled,
            onLoadProductDetails = {}
        )
    }
}

/**
 * One fee line in a fixed dark gray with 14sp text and a 21sp line height. Its semantics are
 * cleared, so accessibility services skip the fee text.
 */
@Composable
fun LinkFee(linkFee: String) {
    Text(
        text = linkFee,
        modifier = Modifier
            .wrapContentHeight()
            .padding(
                top = dimensionResource(id = R.dimen.dimen_size_4dp)
            )
            .clearAndSetSemantics { },
        color = "#333333".hexToColor(),
        fontSize = dimenToSp(R.dimen.dimen_size_14sp),
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = dimenToSp(R.dimen.dimen_size_21sp),
    )
}
