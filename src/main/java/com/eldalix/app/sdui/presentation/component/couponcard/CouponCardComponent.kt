/*
 * Chooses one of three coupon card layouts and, for the generic landscape layout, prepares the
 * image URL, alt text, feature icons and detail rows. A portrait phone gets the portrait layout.
 * Any other case gets the US landscape layout when landscapeUs is true, and the generic landscape
 * layout otherwise. Clip state lives in a remembered state object that is overwritten from the
 * model on each recomposition. In the generic landscape layout, toggling it writes the new value
 * back into the model and reports it through onSaveToListItemClick.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.ProvidePricesOffComponentFromStyle
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.sdui.presentation.model.couponcard.IconResourceWithContentDescription
import com.eldalix.app.sdui.util.isPhone
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration

@Composable
internal fun CouponCardComponent(
    imageLoadingConfig: NativeCouponConfiguration? = null,
    onClick: (() -> Unit)? = {},
    onSaveToListItemClick: (CouponCardModel, Boolean) -> Unit,
    couponCardData: CouponCardModel,
    tileOnClick: () -> Unit,
    landscapeUs: Boolean? = false
) {
    // Clip state is kept in sync with the model on every recomposition
    val isClippedOfferChecked = remember {
        mutableStateOf(false)
    }
    // Because this runs on every recomposition, a local toggle survives only if it was also
    // written into the model, which the save-to-list handler below does.
    isClippedOfferChecked.value = couponCardData.isClippedOffer
    // The URL stays empty when productImage is null or empty, or when its first entry has no url;
    // only the first image is ever used.
    var productImageUrl = ""
    if (couponCardData.productImage != null && couponCardData.productImage.isNotEmpty()) {
        couponCardData.productImage[0].url?.let {
            // With width 300 and height 200, "img.jpg" becomes "img.jpg?width=300&height=200"; a
            // missing config or either dimension leaves the URL unchanged.
            productImageUrl = appendImageDimensionsToUrl(
                it, imageLoadingConfig?.imageWidth, imageLoadingConfig?.imageHeight
            )
        }
    }
    // A null alt text becomes an empty string.
    val productImageAltText = couponCardData.productImageAltText ?: ""

    // Each of the three feature keys is checked once, so the list holds at most three icons,
    // always in this fixed order whatever the order of productFeatures; a null productFeatures
    // yields an empty list.
    val iconList = mutableListOf<IconResourceWithContentDescription>().apply {
        couponCardData.productFeatures?.let { features ->
            if (features.contains("costco_direct")) {
                add(
                    IconResourceWithContentDescription(
                        R.drawable.costco_direct, stringResource(R.string.costco_direct)
                    )
                )
            }
            if (features.contains("technical_support")) {
                add(
                    IconResourceWithContentDescription(
                        R.drawable.technical_support, stringResource(R.string.technical_support)
                    )
                )
            }
            if (features.contains("second_year_warranty")) {
                add(
                    IconResourceWithContentDescription(
                        R.drawable.second_year_warranty, stringResource(R.string.second_year_warranty)
                    )
                )
            }
        }
    }
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // This is true only for a phone in portrait. A phone in landscape and any non-phone device
    // fall through to the landscape branches.
    val deviceType = if (isPortrait) isPhone() else false
    // The portrait and US landscape layouts receive the state object and raw callbacks, so they
    // manage toggling themselves; productImageUrl, alt text and iconList are used only by the
    // generic landscape branch.
    if (deviceType) CouponCardComponentPortrait(
        onClick ?: {},
        onSaveToListItemClick,
        couponCardData,
        tileOnClick,
        isClippedOfferChecked,
        imageLoadingConfig
    )
    else {
        // A null landscapeUs is treated like false.
        if (landscapeUs == true)
            CouponCardComponentLandscapeUS(
                onClick ?: {},
                onSaveToListItemClick,
                couponCardData,
                tileOnClick,
                isClippedOfferChecked,
                imageLoadingConfig
            )

        else {
            CouponCardComponentLandscape(
                imageUrl = productImageUrl,
                imageAltText = productImageAltText,
                isSaved = isClippedOfferChecked.value,
                showShopOnline = couponCardData.warehouseOnly == false,
                tileOnClick = tileOnClick,
                onShopOnlineClick = onClick ?: {},
                onClickSaveToList = {
                    isClippedOfferChecked.value = !isClippedOfferChecked.value
                    couponCardData.isClippedOffer = isClippedOfferChecked.value
                    onSaveToListItemClick(couponCardData, couponCardData.isClippedOffer)
                },
                productFeaturesIconIds = iconList,
                productDescription = couponCardData.offerDescription,
                configuration = imageLoadingConfig,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.clearAndSetSemantics {
                        couponCardData.getContentDescription(imageLoadingConfig).let { desc ->
                            if (desc.isNotEmpty()) {
                                contentDescription = desc
                            }
                        }
                    }
                ) {
                    CouponCardOnlineTag(couponCardData)
                    CouponCardBrandTitleName(couponCardData)
                    CouponCardPromotionDetail(couponCardData)
                    CouponCardProductSearchItemNumber(couponCardData, imageLoadingConfig)
                    DateValidation(couponCardData)
                    // A null or empty pricesOff shows no price rows. Otherwise the first entry
                    // uses the default font sizes, a second entry uses the second-row sizes, and
                    // the second row appears only when the list has exactly two entries.
                    couponCardData.pricesOff?.takeIf { it.isNotEmpty() }?.let {
                        ProvidePricesOffComponentFromStyle(
                            it[0],
                            false,
                            isCoupon = true,
                            fontSizeHandler = DefaultFontSizeHandlerImpl(false)
                        )
                        if (it.size == 2) ProvidePricesOffComponentFromStyle(
                            it[1],
                            false,
                            isCoupon = true,
                            fontSizeHandler = CouponSecondRowFontSizeHandlerImpl()
                        )
                    }
                    CouponCardShippingMessage(couponCardData)
                }
            }
        }

    }
}

/**
 * A dimension query is added only when both width and height are present.
 */
fun appendImageDimensionsToUrl(baseUrl: String, width: Int?, height: Int?): String =
    if (width == null || height == null) baseUrl else "${baseUrl}?width=$width&height=$height"
