/*
 * Renders a server-driven ad block as a column: an optional top stripe, a header, a layered area,
 * and an optional bottom stripe. In the layered area, a background banner image sits under the
 * foreground banners and the caller's content. The foreground column reports its measured height
 * into local state, and that height then sizes the box holding the background image. A flag shared
 * with the header opens an external-site dialog. Confirming it reports the click and then opens
 * the banner's URL in another app.
 */
package com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.BottomStripeComponent
import com.eldalix.app.sdui.presentation.component.ad.TopStripeComponent
import com.eldalix.app.sdui.presentation.component.ad.isValidTopBottomStripe
import com.eldalix.app.sdui.presentation.component.ad.ImageComponent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundForegroundBannerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale

/**
 * One condition decides both which color source is used and whether a flat color or a gradient is
 * painted: the carousel model carries a foreground/background model and fromEdgeToEdgeAdSet is
 * false. In edge-to-edge mode the stripes are hidden, vertical padding is added, and the
 * background image is inset with rounded corners.
 */
@Composable
fun AdSetForegroundBackgroundBannerGroupComponent(
    modifier: Modifier = Modifier,
    foregroundBackgroundBannerComponentModel: BackgroundForegroundBannerComponentModel?,
    productMultiItemCarouselComponentModel: ProductMultiItemCarouselComponentModel? = null,
    fromEdgeToEdgeAdSet: Boolean = false,
    contentItem: @Composable () -> Unit,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale
) {
    // Passed to BackgroundBannerHeaderComponent as openAlertDialog. The header can set it to true,
    // and this composable shows the dialog, then resets the flag on cancel or confirm.
    val showExternalSiteDialog = remember { mutableStateOf(false) }
    // Height in pixels of the foreground column. It starts at 0, so the background image box has
    // zero height until a layout pass reports a size.
    var textHeight by remember { mutableIntStateOf(0) }
    val bannerContent =
        foregroundBackgroundBannerComponentModel?.backgroundBannerContent?.backgroundBanner
    // Navigate to given URL when user confirms
    if (showExternalSiteDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                showExternalSiteDialog.value = false
            },
            onConfirmation = {
                bannerContent?.let {
                    // Without a navigationUrl, confirming only closes the dialog, and no click is
                    // reported.
                    it.navigationUrl?.let { url ->
                        onUiClickHandler(SDUIComponentTypeEnum.Ad, bannerContent)
                        val webpage: Uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        // If no installed app can handle the URI, startActivity is skipped. The
                        // click has already been reported by then.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        }
                    }

                }
                showExternalSiteDialog.value = false
            })
    }
    // In the carousel case the carousel body color wins; otherwise the banner's own color is used,
    // and that value also serves as the gradient fallback below.
    val backgroundColorHex =
        if (productMultiItemCarouselComponentModel?.backgroundForegroundBannerComponentModel != null && !fromEdgeToEdgeAdSet) {
            productMultiItemCarouselComponentModel.bodyBgColor
        } else {
            bannerContent?.backgroundColor
        }
    // The value is a percentage string: "25" gives 0.25 and hence alpha 0.75 below. A null or
    // non-numeric value gives 0, which means fully opaque.
    val backgroundTransparency =
        productMultiItemCarouselComponentModel?.bodyBgTransparency?.toFloatOrNull()
            ?.div(100f) ?: 0f
    // Falls back to opaque white when no hex is available. The transparency only has an effect in
    // the flat-color branch, because the gradient branch uses the hex directly.
    val backgroundColor =
        hexToColor(backgroundColorHex ?: "#FFFFFFFF").copy(alpha = 1f - backgroundTransparency)
    Column(
        modifier = modifier
            .fillMaxHeight()
            .then(
                if (productMultiItemCarouselComponentModel?.backgroundForegroundBannerComponentModel != null && !fromEdgeToEdgeAdSet)
                    Modifier.background(backgroundColor)
                else Modifier.background(
                    getGradient(
                        bannerContent?.backgroundGradientColor1,
                        bannerContent?.backgroundGradientColor2,
                        backgroundColorHex,
                        bannerContent?.gradientType,
                        true
                    )
                )
            )
            .then(
                if (fromEdgeToEdgeAdSet)
                    Modifier.padding(
                        vertical = dimensionResource(id = R.dimen.ad_set_category_in_between_padding)
                    ) else Modifier
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val topStripData = bannerContent?.topStripeData
        // The stripe is shown only if isValidTopBottomStripe accepts it and the block is not
        // edge-to-edge.
        if (topStripData != null && isValidTopBottomStripe(topStripData) && !fromEdgeToEdgeAdSet) {
            TopStripeComponent(
                data = topStripData,
                modifier = Modifier.fillMaxWidth()
            )
        }
        Box(
            modifier = Modifier
        ) {
            BackgroundBannerHeaderComponent(
                model = foregroundBackgroundBannerComponentModel?.backgroundBannerContent,
                onUiClickHandler = { type, model -> onUiClickHandler(type, model) },
                beaconHandler = beaconHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                openAlertDialog = showExternalSiteDialog
            )
        }
        // The image is declared before the foreground column, so the foreground content draws on
        // top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            foregroundBackgroundBannerComponentModel?.backgroundBannerContent?.let { backgroundBannerContent ->
                backgroundBannerContent.backgroundBanner?.let { bannerComponentModel ->
                    Box(modifier = Modifier.height(textHeight.toDp())) {
                        // Padding is applied before clip, so the 10dp rounded corners follow the
                        // inset image rather than the full width.
                        val padding =
                            if (fromEdgeToEdgeAdSet) Modifier.padding(horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size))
                                .clip(RoundedCornerShape(10.dp)) else Modifier
                        ImageComponent(
                            data = bannerComponentModel,
                            modifier = Modifier.wrapContentHeight()
                                .then(padding)
                                .align(
                                    backgroundBannerContent.backgroundBannerImageAlignment.align()
                                )
                        )
                    }
                }
            }

            // The branch is chosen by whether the model has at least one foreground banner; null
            // or empty falls to the else branch.
            if (!foregroundBackgroundBannerComponentModel?.foregroundBanners.isNullOrEmpty()) {
                Column(
                    modifier = Modifier.wrapContentHeight().onGloballyPositionedCrashPrevention {
                        // Writing this state causes a recomposition that resizes the image box
                        // above. In the else branch nothing updates it, so the box keeps its last
                        // reported height, which is zero if none was ever reported.
                        textHeight = it.size.height
                    },
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    ForegroundBanners(
                        foreGroundBannerComponents = foregroundBackgroundBannerComponentModel?.foregroundBanners,
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onUiClickHandler = { type, model -> onUiClickHandler(type, model) },
                        onLocale = onLocale
                    )
                    // The caller's content follows the foreground banners inside the measured
                    // column, so its height is included in textHeight.
                    contentItem()
                }
            } else {
                Column(
                    modifier = Modifier.align(Alignment.BottomStart),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With no foreground banners, the content is pinned to the bottom-left of the
                    // layered area.
                    contentItem()
                }
            }
        }
        // The bottom stripe follows the same rules as the top one: it needs valid data and is
        // hidden in edge-to-edge mode.
        val bottomStripData = bannerContent?.bottomStripeData
        if (bottomStripData != null && isValidTopBottomStripe(bottomStripData) && !fromEdgeToEdgeAdSet)
            BottomStripeComponent(
                modifier = Modifier.fillMaxWidth(),
                model = bottomStripData
            )
    }
}

/**
 * Maps the banner image alignment to a Box alignment. TOP stays at the start edge, while MIDDLE
 * and BOTTOM center horizontally. The when expression has no else, so a new enum value will not
 * compile until it is mapped here.
 */
fun BannerImageAlignment.align(): Alignment {
    return when (this) {
        BannerImageAlignment.TOP -> Alignment.TopStart
        BannerImageAlignment.MIDDLE -> Alignment.Center
        BannerImageAlignment.BOTTOM -> Alignment.BottomCenter
    }
}
