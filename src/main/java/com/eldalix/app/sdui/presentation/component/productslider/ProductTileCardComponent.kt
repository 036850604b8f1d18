/*
 * Renders one product tile in a product carousel as a Compose Card: an image, badges, delivery,
 * name, rating, tax, disclaimer, price and fee lines, add-to-cart and heart controls, a cart error
 * and a sponsored label, stacked top to bottom. Nothing is fetched here except localized strings;
 * every line is driven by fields of ProductCardComponentModel, the caller's State flags and the
 * locale lambda, and each tap is reported through the callbacks passed in. A remembered snapshot
 * map holds the add-to-cart strings, filled once by a LaunchedEffect and handed to the add-to-cart
 * control. A local counter records how many delivery, member-only and price rows were drawn, so a
 * spacer can be added when none was.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.PriceInfo
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.isCARegionEN
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.presentation.component.isWapoEnabledForSelectedWarehouseState
import com.eldalix.app.sdui.presentation.component.addToCart.AddToCartActionProductCarousel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.presentation.component.productInfoCard.ShowDisclaimerText
import com.eldalix.app.sdui.presentation.component.productInfoCard.SponsoredLabel
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ProductCarouselTile
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.calculateProductCardWidth
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.triggerAddToCartCriteoBeacon
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_30
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21
import java.util.Locale

/**
 * Test tags let UI tests find the price box, the whole card and its clickable content columns; two
 * separate columns share the child tag.
 */
const val TEST_TAG_MEMBER_PRICE = "member-price-component"
const val TEST_TAG_PRODUCT_CARD_COMPONENT = "product-card-component"
const val TEST_TAG_PRODUCT_CARD_COMPONENT_CHILD = "product-card-component-child"

/**
 * Draws one eco-fee line at 14sp with a 21sp line height and top padding; its semantics are
 * cleared, so screen readers rely on the tile's own accessibility text instead.
 */
@Composable
fun LinkFee(linkFee: String) {
    Text(
        text = linkFee,
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = dimensionResource(id = R.dimen.dimen_size_4dp))
            .clearAndSetSemantics { },
        color = hexToColor("#333333"),
        fontSize = dimenToSp(R.dimen.dimen_size_14sp),
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = dimenToSp(R.dimen.dimen_size_21sp)
    )
}

/**
 * Builds the tile from data and reports interactions through the callbacks. clickHandler receives
 * false for taps that open the product and the add-to-cart control's own flag for its taps. Login
 * and membership arrive as State so that price visibility updates when either value changes.
 * favoriteProducts is looked up by the tile's required product id to fill the heart icon.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun ProductTileCardComponent(
    isLoginState: State<Boolean>,
    data: ProductCardComponentModel,
    modifier: Modifier = Modifier,
    clickHandler: (isTapOnQuantity: Boolean) -> Unit,
    accessibilityText: String,
    position: Int,
    hasValidMemberShip: State<Boolean>,
    showDeliveryInfo: Boolean,
    onPillBadgeClicked: (PillBadgeComponentModel) -> Unit,
    onTwoDayDeliveryButtonClicked: () -> Unit,
    colors: ProductCarouselColors? = null,
    hideReviews: Boolean,
    productAction: ProductAction,
    onLocale: () -> Locale,
    addToCartClick: ((ProductCarouselEvent) -> Unit),
    onHeartIconClickEvent: () -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    pageUid: String,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {
    // Context is used for string lookups in the delivery label, tax, price and fee text.
    val context = LocalContext.current
    val productNameText = data.productNameText
    // Canadian English or French locales enable the taxable-food, original-price and eco-fee
    // lines; the locale is read again from onLocale() on each composition.
    val isCaRegion =
        isCARegionEN(onLocale()) || isCARegionFR(onLocale())
    // Compact tiles limit the name and promo text to 2 lines, others to 3.
    val maxLines = if (data.isCompact == true) 2 else 3
    val cardConfiguration = LocalConfiguration.current
    // The map is remembered so recomposition keeps the loaded strings, and it is a snapshot map so
    // the add-to-cart control redraws once they arrive.
    val productShelfStringMap = remember { mutableStateMapOf<String, String>() }
    // The product id keys the favorites lookup and is part of the heart icon description.
    val requiredProductId =
        ProductCarouselTile(data).requiredProductId

    // Loads the product tile and add-to-list strings used by the add-to-cart controls
    LaunchedEffect(Unit) {
        try {
            // The two maps are joined with + before putAll, so if the provider throws, nothing is
            // added and the map stays empty; keys present in both take the add-to-list value.
            productShelfStringMap.putAll(
                ProductTileStringProvider.getStringMapProductTile() +
                        AddToListPopupStringProvider.stringMapAddToListPopup
            )
        } catch (exception: Exception) {
            // The failure is only logged at debug level; the tile still renders, with whatever the
            // add-to-cart control does for missing strings.
            Log.d(
                "ProductTileCardComponent",
                "Error with setting stringsMap: ${productShelfStringMap}"
            )
        }
    }
    // The width comes from calculateProductCardWidth for the device type and current screen width
    // in dp, so it changes on rotation or resize.
    val cardModifier = modifier.width(
        calculateProductCardWidth(
            isTablet(),
            cardConfiguration.screenWidthDp
        ).dp
    ).testTag(TEST_TAG_PRODUCT_CARD_COMPONENT)

    // Zero elevation keeps the card flat; the Card only supplies the surface and shape.
    Card(
        modifier = cardModifier,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(id = R.dimen.dimen_size_8dp))
                .padding(horizontal = dimensionResource(id = R.dimen.dimen_size_8dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fontScale scales the badge row height below so enlarged system fonts do not clip the
            // badges.
            val fontScale = cardConfiguration.fontScale
            data.imageBlockComponentData?.let { imageModel ->
                val topPadding = if (position != 0) {
                    dimensionResource(id = R.dimen.zero_dp)
                } else {
                    dimensionResource(id = R.dimen.scaffold_spacer_size)
                }

                // Clearing the box's semantics replaces the image's own semantics with the product
                // name, when present, and an Image role.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.product_slider_item_width))
                        .padding(top = topPadding)
                        .clearAndSetSemantics {
                            if (productNameText != null) {
                                contentDescription =
                                    productNameText
                            }
                            role = Role.Image
                        }
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Tapping the image opens the product only when the model has a navigationUrl;
                    // otherwise the tap does nothing.
                    ImageBlockComponent(
                        imageModel,
                        Modifier
                            .align(Alignment.Center)
                            .clickable {
                                if (data.navigationUrl != null) {
                                    clickHandler(false)
                                }
                            }
                    )
                }
            }
            // Everything below the image is one button for accessibility, announced with
            // accessibilityText; the children clear their own semantics so they are not read
            // twice.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TEST_TAG_PRODUCT_CARD_COMPONENT_CHILD)
                    .semantics(mergeDescendants = false) {
                        contentDescription =
                            accessibilityText
                        role = Role.Button
                    }
                    .clickable {
                        if (data.navigationUrl != null) {
                            clickHandler(false)
                        }
                    }
            ) {
                // Badge cluster - product stickers
                data.pillBadgeContainer?.pillBadgeComponents?.size?.let { badgeCount ->
                    if (badgeCount > 0) {
                        // The height reserves 24 per badge plus 4 of spacing, times fontScale: two
                        // badges at fontScale 1.3 give (48 + 8) × 1.3 = 72.8 dp.
                        FlowRow(
                            modifier = Modifier
                                .height(((badgeCount * 24 + badgeCount * 4) * fontScale).dp)
                                .padding(top = dp_4)
                        ) {
                            // The container is read again inside the row because the size check
                            // above only captured the count.
                            data.pillBadgeContainer?.let { pillBadgeContainer ->
                                PillBadgeContainerComponent(
                                    pillBadgeContainer,
                                    Modifier.wrapContentHeight(),
                                    onPillBadgeClicked,
                                    dp_8
                                )
                            }
                        }
                    }
                }

                // Number of delivery, member-only and price rows shown; a spacer is added when none is
                var renderedItemCount = 0
                // This inner column groups delivery, member-only, name, rating and tax lines so
                // they stack without the weighted spacers used further down.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // The delivery label is its own button, so its tap calls
                    // onTwoDayDeliveryButtonClicked instead of opening the product.
                    if (showDeliveryInfo) {
                        Box(
                            modifier = Modifier
                                .clickable { onTwoDayDeliveryButtonClicked() }
                                .semantics { role = Role.Button }
                                .padding(top = dp_4)
                        ) {
                            // The label text comes from the model for the current locale and
                            // country.
                            Text(
                                text = data.fetchDeliveryLabelForCountry(onLocale(), context),
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily
                            )
                        }
                        // Assigned rather than incremented because this is the first row that can
                        // be counted.
                        renderedItemCount = 1
                    }

                    // The bottom padding of 16 applies even when no member-only badge is drawn
                    // inside this column.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dp_16)
                            .testTag(TEST_TAG_PRODUCT_CARD_COMPONENT_CHILD)
                            .semantics { invisibleToUser() }
                            .clickable {
                                if (data.navigationUrl != null) {
                                    clickHandler(false)
                                }
                            }
                    ) {
                        // A member-only badge counts as a rendered row and also gates price
                        // visibility below.
                        data.memberOnlyComponentData?.let { memberOnlyData ->
                            renderedItemCount++
                            MemberOnlyBadgeItemComponent(
                                memberOnlyData, Modifier
                                    .wrapContentHeight()
                                    .padding(top = dimensionResource(id = R.dimen.dimen_size_8dp))
                                    .clearAndSetSemantics { }
                            )
                        }
                    }

                    // Ellipsis marks truncation on compact tiles; other tiles clip at the line
                    // limit.
                    data.productNameText?.let { text ->
                        Text(
                            text = text,
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(
                                    top = dimensionResource(id = R.dimen.dimen_size_4dp),
                                    end = dimensionResource(id = R.dimen.dimen_size_8dp)
                                )
                                .clearAndSetSemantics { },
                            color = defaultTextColor,
                            fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                            overflow = if (data.isCompact == true) TextOverflow.Ellipsis else TextOverflow.Clip,
                            maxLines = maxLines,
                        )
                    }

                    // Reviews show unless hideReviews is set, but showReviews == true on the model
                    // overrides a set hideReviews.
                    if (!hideReviews || data.showReviews == true) {
                        data.reviewRatingComponentData?.let { reviewRating ->
                            if (colors != null) {
                                // With carousel colors, missing star and count values fall back to
                                // 0, and tapping the rating calls clickHandler(false) without
                                // checking navigationUrl.
                                RatingComponent(
                                    Modifier.clearAndSetSemantics { },
                                    reviewRating.numStars?.toDouble() ?: 0.0,
                                    reviewRating.numCount?.toLong() ?: 0L,
                                    colors
                                ) {
                                    clickHandler(false)
                                }
                            } else {
                                // Without colors the default rating component is drawn and has no
                                // tap action of its own.
                                ReviewRatingComponent(
                                    reviewRating,
                                    Modifier
                                        .wrapContentHeight()
                                        .padding(top = dimensionResource(id = R.dimen.dimen_size_4dp))
                                        .clearAndSetSemantics { }
                                )
                            }
                        }
                    }

                    // The taxable-food notice is hidden from screen readers and appears only for
                    // Canadian locales.
                    if (isCaRegion && data.isTaxableFoodItem) {
                        Text(
                            text = context.getString(R.string.taxable_food),
                            modifier = Modifier.semantics {
                                invisibleToUser()
                            },
                            style = TextStyle(
                                color = PalletColor.gray50,
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = sp_21,
                            )
                        )
                    }
                }

                // Weighted spacers take any extra card height, pushing the price, fee and action
                // rows toward the bottom so tiles of different content line up.
                Spacer(modifier = Modifier.weight(1f))

                // Read through by, so this tile recomposes when the selected warehouse setting
                // changes.
                val isWapoEnabledForSelectedWarehouse by isWapoEnabledForSelectedWarehouseState.current
                // The disclaimer needs the warehouse setting, a disclaimer type other than NONE,
                // and, for member-only items, a logged-in user with a valid membership.
                if (isWapoEnabledForSelectedWarehouse &&
                    data.disclaimerType != DisclaimerType.NONE &&
                    (data.memberOnlyComponentData == null || (hasValidMemberShip.value && isLoginState.value))
                ) {
                    ShowDisclaimerText(disclaimerSheetState, data.disclaimerType)
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Member-only prices are shown only to logged-in members with a valid membership
                val canShowPrice = data.memberOnlyComponentData == null ||
                        (isLoginState.value && hasValidMemberShip.value)

                // priceText only gates whether the price box appears; the numbers drawn come from
                // itemPrice.
                if (data.priceText != null) {
                    // Warehouse disclaimers hide the price unless the warehouse setting is on;
                    // other disclaimer types leave it visible whenever canShowPrice holds.
                    if (canShowPrice &&
                        (data.disclaimerType != DisclaimerType.WAREHOUSE || isWapoEnabledForSelectedWarehouse)
                    ) {
                        renderedItemCount++
                        Box(modifier = Modifier.testTag(TEST_TAG_MEMBER_PRICE)) {
                            // PriceInfo is drawn only when the minimum price or the original price
                            // is above zero, but the row is counted either way.
                            data.itemPrice?.let { itemPrice ->
                                if (itemPrice.minPrice > 0.0 || (itemPrice.originalPrice ?: 0.0) > 0.0) {
                                    PriceInfo(
                                        context,
                                        itemPrice,
                                        onLocale,
                                        sp_16,
                                        sp_16,
                                        Modifier.clearAndSetSemantics { },
                                        onClickPriceInfo = {}
                                    )
                                }
                            }
                        }
                    }
                }

                // Column runs its content inline in the same composition, so the increments above
                // are already applied; with no rows drawn, a 4dp spacer keeps a gap before the
                // promo text.
                if (renderedItemCount == 0) {
                    Spacer(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_size_4dp)))
                }

                // Promo text always ends with an ellipsis when it runs past the shared line limit.
                data.promoText?.let { text ->
                    Text(
                        text = text,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = dimensionResource(id = R.dimen.dimen_size_4dp))
                            .clearAndSetSemantics { },
                        color = colorResource(R.color.fulfillment_green),
                        fontSize = dimenToSp(R.dimen.dimen_size_14sp),
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = dimenToSp(R.dimen.dimen_size_20sp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                    )
                }

                // The original price shows only when it is higher than the minimum price, for
                // example minPrice 9.99 against originalPrice 12.99.
                if (canShowPrice && isCaRegion && data.canShowOrgPrice) {
                    data.itemPrice?.minPrice?.let { minPrice ->
                        data.itemPrice?.originalPrice?.let { originalPrice ->
                            if (minPrice < originalPrice) {
                                // French Canada uses a decimal comma and a trailing dollar sign
                                val originalPriceValue: Any = if (isCARegionFR(onLocale())) {
                                    // toString then replacing the dot gives 12.99 as "12,99"; the
                                    // English branch keeps the Double and prints it as is.
                                    originalPrice.toString().replace(".", ",")
                                } else {
                                    originalPrice
                                }
                                // With 12.99 the French text reads label, "12,99 $" and the
                                // English text reads label, "$12.99".
                                val originalPriceText = if (isCARegionFR(onLocale())) {
                                    "${context.getString(R.string.original_price_label)} $originalPriceValue \$"
                                } else {
                                    "${context.getString(R.string.original_price_label)} \$$originalPriceValue"
                                }
                                Text(
                                    text = originalPriceText,
                                    modifier = Modifier.semantics {
                                        invisibleToUser()
                                    },
                                    style = TextStyle(
                                        color = PalletColor.gray50,
                                        fontSize = sp_14,
                                        fontWeight = PalletFontWeight.regular,
                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                        lineHeight = sp_21,
                                    )
                                )
                            }
                        }
                    }
                }

                // Excluded fees take priority; the included-fee note appears only when no fee
                // entry has a positive excludeFromPrice.
                if (canShowPrice && isCaRegion && data.canShowEcoFee) {
                    // A null fee list gives false here, so the included-fee branch is checked
                    // instead.
                    val hasExcludedFee = data.itemPrice?.linkFeePrice?.any { linkFeePrice ->
                        (linkFeePrice.excludeFromPrice ?: 0.0) > 0.0
                    } == true
                    if (hasExcludedFee) {
                        data.itemPrice?.linkFeePrice?.let { linkFeePrices ->
                            for (linkFeePrice in linkFeePrices) {
                                val excludedFee = linkFeePrice.excludeFromPrice ?: 0.0
                                if (excludedFee > 0.0) {
                                    // The eco_fees_excluded format takes two arguments, and the
                                    // two locales swap which one carries the amount: English
                                    // passes "$0.50" then the fee name, French the fee name then
                                    // "0.50 $".
                                    val feeAmount = if (isCARegionFR(onLocale())) {
                                        context.getString(R.string.eco_fee)
                                    } else {
                                        String.format("\$%.2f", excludedFee)
                                    }
                                    // String.format without a Locale formats with the device
                                    // default, so the decimal separator follows the device
                                    // setting, not onLocale().
                                    val feeLabel = if (isCARegionFR(onLocale())) {
                                        String.format("%.2f \$", excludedFee)
                                    } else {
                                        context.getString(R.string.eco_fee)
                                    }
                                    // One LinkFee line is drawn for each fee entry with a positive
                                    // excluded amount, so two such entries give two lines.
                                    LinkFee(
                                        String.format(
                                            context.getString(R.string.eco_fees_excluded),
                                            feeAmount,
                                            feeLabel
                                        )
                                    )
                                }
                            }
                        }
                    } else if (data.ecoFeeIncluded) {
                        // ecoFeeIncluded is checked only in the else branch.
                        LinkFee(stringResource(id = R.string.eco_fees_included))
                    }
                }

                // The warehouse availability note is tied to the same showDeliveryInfo flag as the
                // delivery button above.
                if (showDeliveryInfo) {
                    Text(
                        text = stringResource(id = R.string.available_in_warehouse),
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = dimensionResource(id = R.dimen.dimen_size_4dp))
                            .clearAndSetSemantics { },
                        style = TextStyle(
                            color = Color.DarkGray,
                            fontSize = sp_12,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_16,
                        )
                    )
                }

                // A model without a cart state stream is treated as Idle, so no error text is
                // shown.
                val cartUiState = data.cartUiState?.collectAsState()?.value ?: CartUiState.Idle
                // Only a Failure state gives an error message, and an empty message is passed
                // through returnNullIfEmpty before being shown.
                val cartErrorMessage = (cartUiState as? CartUiState.Failure)?.message?.returnNullIfEmpty()

                // SpaceBetween puts the add-to-cart control at the start and the heart icon at the
                // end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dp_4),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // fill = false lets the add-to-cart box shrink to its content while still
                    // giving up room to the heart icon; the 2dp end padding applies only when the
                    // heart is shown.
                    Box(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(end = if (featureFlagHandler.isProductCarouselSaveToListEnabled()) dp_2 else dp_0)
                    ) {
                        // Quantity taps forward their flag to clickHandler, and each add-to-cart
                        // quantity fires the model's beacon with the page uid before or alongside
                        // addToCartClick, as the control decides.
                        AddToCartActionProductCarousel(
                            productAction,
                            { isTapOnQuantity -> clickHandler(isTapOnQuantity) },
                            { quantity -> data.triggerAddToCartCriteoBeacon(quantity, beaconHandler, pageUid) },
                            data,
                            productShelfStringMap,
                            addToCartClick
                        )
                    }
                    // The save-to-list flag is checked twice, once for padding and once here, so
                    // both stay in step within a composition.
                    if (featureFlagHandler.isProductCarouselSaveToListEnabled()) {
                        // The description is the trimmed product name, when present, and the
                        // trimmed id joined by a space, for example "Olive Oil 12345".
                        val heartIconDescription = listOfNotNull(
                            data.productNameText?.trim(),
                            requiredProductId.trim()
                        ).joinToString(" ")
                        // An id missing from favoriteProducts shows the heart as not selected.
                        ProductHeartIconComponent(
                            false,
                            favoriteProducts[requiredProductId] == true,
                            { onHeartIconClickEvent() },
                            Modifier
                                .padding(dp_6)
                                .height(dp_30)
                                .width(dp_30),
                            if (heartIconDescription.isEmpty()) "" else heartIconDescription
                        )
                    }
                }

                // The cart error sits under the action row in bold orange text.
                cartErrorMessage?.let { message ->
                    Text(
                        text = message,
                        color = PalletColor.orange50,
                        fontSize = sp_12,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_18
                    )
                }

                // The label gets whether itemCuration equals a fixed value, and its tap calls
                // clickHandler(false) without checking navigationUrl.
                SponsoredLabel(context, data.itemCuration == "criteo") {
                    clickHandler(false)
                }
            }
        }
    }
}
