/*
 * Renders one ad from an AdComponentModel as a column: an optional top banner, a card holding
 * stripes, the image and a text block placed above, below or over the image, then a disclaimer, a
 * bottom banner and a markdown caption. The view beacon fires once when the ad enters composition.
 * A tap either goes through an external-site warning (a local dialog or a callback from the
 * carousel) or reports the click directly and sends the click beacon. The whole column is exposed
 * to accessibility as a single focusable node whose description comes from the model.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.FontType
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler.NativeHomeUIComponentType
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.CaptionModel
import com.eldalix.app.nativehome.presentation.component.model.ad.TopAndBottomStripComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.getComponentContentDescription
import com.eldalix.app.nativehome.presentation.component.util.containerAlignment
import com.eldalix.app.nativehome.presentation.component.util.contentAlignment
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.nativehome.presentation.component.util.overlayFillSizeModifier
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.sdui.markdown.MarkdownTextComponent

/**
 * Set on the Card below so UI tests can find the ad's card.
 */
const val TEST_TAG_AD_COMPONENT = "ad-component"

/**
 * Draws the ad and wires its clicks. Clicks are reported only when clickHandler is non-null.
 * displayExternalWarningPopup is used only when isFromSingleItemCarousel is true, so a carousel
 * parent can show one shared warning instead of this component's own dialog.
 */
@Composable
fun AdComponent(
    modifier: Modifier = Modifier,
    data: AdComponentModel,
    clickHandler: NativeHomeComponentClickHandler?,
    beaconHandler: NativeHomeComponentBeaconHandler,
    isFromSingleItemCarousel: Boolean = false,
    displayExternalWarningPopup: ((String?) -> Unit)? = null,
    nativeHomeViewModel: NativeHomeViewModel
) {
    // The Unit key runs this once each time the ad enters composition, so recompositions do not
    // resend the view beacon. A null onViewBeaconUrl sends nothing.
    LaunchedEffect(Unit) {
        data.onViewBeaconUrl?.let {
            beaconHandler.onTriggerAdbutlerViewBeacon(it)
        }
    }
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidthPx = with(density) { configuration.screenWidthDp.dp.roundToPx() }
    // remember without keys keeps the pixel width from the first composition; later recompositions
    // with a new configuration do not change it.
    val screenWidth = remember { screenWidthPx }

    val context = LocalContext.current
    // Plain remember, not saveable, so the dialog's open state is lost if the ad leaves
    // composition.
    val warningDialogVisibleState = remember { mutableStateOf(false) }

    if (warningDialogVisibleState.value) {
        // Keyed on the state object so the same dismiss lambda is reused across recompositions.
        val onDismiss = remember(warningDialogVisibleState) {
            { warningDialogVisibleState.value = false }
        }

        // On confirm, a null navigationUrl only closes the dialog. Otherwise the click is reported
        // and an ACTION_VIEW intent for the URL is started; the dialog closes in both cases.
        NativeHomeExternalSiteWarningDialog(
            onDismiss = onDismiss,
            onConfirm = {
                data.navigationUrl?.let {
                    clickHandler?.onNativeHomeUIComponentClicked(
                        NativeHomeUIComponentType.Ad,
                        data,
                    )
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it),
                    )
                    // Starts the activity only if something resolves the intent, so a URL no
                    // installed app can open is silently ignored instead of throwing.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                warningDialogVisibleState.value = false
            },
        )
    }

    // A null or empty navigationUrl leaves the caller's modifier untouched, so the ad has no click
    // handling or ripple.
    val clickableModifier = if (data.navigationUrl.isNullOrEmpty()) {
        modifier
    } else {
        modifier.clickable {
            // isExternalSite is nullable; only an explicit true leads to a warning, while null or
            // false takes the direct path.
            if (data.isExternalSite == true) {
                // Inside a single-item carousel that supplies no callback, the local dialog is
                // used as a fallback.
                if (isFromSingleItemCarousel && displayExternalWarningPopup != null) {
                    displayExternalWarningPopup(data.navigationUrl)
                } else {
                    warningDialogVisibleState.value = true
                }
            } else {
                // This branch starts no activity itself. It reports the click and then sends the
                // click beacon if redirectBeaconUrl is present.
                data.navigationUrl?.let {
                    clickHandler?.onNativeHomeUIComponentClicked(
                        NativeHomeUIComponentType.Ad,
                        data,
                    )
                    data.redirectBeaconUrl?.let { redirectBeaconUrl ->
                        beaconHandler.onTriggerAdbutlerClickBeacon(redirectBeaconUrl)
                    }
                }
            }
        }
    }
    // clearAndSetSemantics discards the semantics of child texts and images, so a screen reader
    // announces the ad once, using the model's description for the current viewport size.
    val modifierUpdated = clickableModifier.focusable().clearAndSetSemantics {
        contentDescription = data.getComponentContentDescription(context, configuration.isLargerViewport())
    }

    Column(
        modifierUpdated,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (data.topTextBannerData != null) {
            TopBottomTextBannerComponent(
                data.topTextBannerData,
                modifier = Modifier
                    .padding(bottom = data.topTextBannerData.getTopBottomTextBannerPadding())
                    .clip(RoundedCornerShape(10.dp))
                    .wrapContentHeight(),
            )
        }
        // Only "below_the_ad" and "above_the_ad" get the 8dp shape with no extra clip. Every other
        // value, including a null overlayTextBlockData (each comparison is then null == "…", which
        // is false), gets the theme's medium shape plus a 10dp clip.
        val cardShape = if (data.overlayTextBlockData?.contentPlacementType == "below_the_ad" || data.overlayTextBlockData?.contentPlacementType == "above_the_ad") {
            RoundedCornerShape(8.dp)
        } else {
            MaterialTheme.shapes.medium
        }
        val cardModifier = if (data.overlayTextBlockData?.contentPlacementType == "below_the_ad" || data.overlayTextBlockData?.contentPlacementType == "above_the_ad") {
            Modifier
        } else {
            Modifier.clip(RoundedCornerShape(10.dp))
        }
        Card(
            modifier = cardModifier.testTag(TEST_TAG_AD_COMPONENT),
            shape = cardShape,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A stripe is drawn only when it has text or a real background colour; see
                // isValidTopBottomStripe.
                if (data.topStripeData != null && data.topStripeData.isValidTopBottomStripe()) {
                    TopStripeComponent(data.topStripeData)
                }
                if (data.overlayTextBlockData?.contentPlacementType == "above_the_ad") {
                    OverlayAboveTheAdComponent(
                        data,
                        data.overlayTextBlockData,
                        modifier = Modifier.fillMaxSize(),
                        nativeHomeViewModel = nativeHomeViewModel,
                    )
                }
                Box(
                    modifier = Modifier.onGloballyPositioned { coordinates -> coordinates.size },
                ) {
                    // The extra 8dp bottom padding applies only to a one-third ad with an overlay
                    // text block, leaving room under the image for the overlaid text.
                    val imageModifierSize = if (data.overlayTextBlockData?.contentPlacementType == "overlay" && data.adType == AdType.ONE_THIRD_AD) {
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(id = R.dimen.dimen_size_8dp))
                    } else {
                        Modifier.fillMaxWidth()
                    }
                    ImageComponent(data, imageModifierSize)
                    // Overlay placement: the text block is drawn on top of the image
                    if (data.overlayTextBlockData?.contentPlacementType != "below_the_ad" && data.overlayTextBlockData?.contentPlacementType != "above_the_ad") {
                        // This also runs when overlayTextBlockData is null; the boxes are still
                        // laid out, but the let below draws nothing. matchParentSize sizes the
                        // layer to the image box without enlarging it.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .fillMaxWidth(),
                        ) {
                            // The helper functions use the overlay data to decide how much of the
                            // image this box fills and where it sits. The inner box then positions
                            // the text within it.
                            Box(
                                modifier = Modifier
                                    .overlayFillSizeModifier(data.overlayTextBlockData)
                                    .align(containerAlignment(data.overlayTextBlockData)),
                            ) {
                                Box(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .align(contentAlignment(data.overlayTextBlockData)),
                                ) {
                                    data.overlayTextBlockData?.let {
                                        OverlayTextBlockComponent(
                                            data,
                                            it,
                                            modifier = Modifier.wrapContentSize(),
                                            nativeHomeViewModel = nativeHomeViewModel,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Drawn after the image and before any below-the-ad text block, so it stays
                // attached to the image.
                if (data.bottomStripeData != null && data.bottomStripeData.isValidTopBottomStripe()) {
                    BottomStripeComponent(data.bottomStripeData, modifier = Modifier.fillMaxWidth())
                }
                if (data.overlayTextBlockData?.contentPlacementType == "below_the_ad") {
                    OverlayBelowTheAdComponent(
                        data,
                        data.overlayTextBlockData,
                        modifier = Modifier.fillMaxSize(),
                        nativeHomeViewModel = nativeHomeViewModel,
                    )
                }
            }
        }
        // Both branches render the same component. It appears when sponsoring is enabled, or
        // otherwise when the disclaimer is non-empty; with neither, nothing is drawn.
        if (data.isSponsoredEnabled) {
            AdDisclaimerSponsoredComponent(
                data,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            )
        } else if (!data.disclaimer.isNullOrEmpty()) {
                AdDisclaimerSponsoredComponent(
                    data,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
            }
        // Unlike the top banner, this one is narrowed to 80% of the width and centred, with its
        // spacing applied above it.
        if (data.bottomTextBannerData != null) {
            TopBottomTextBannerComponent(
                data = data.bottomTextBannerData,
                modifier = Modifier
                    .padding(top = data.bottomTextBannerData.getTopBottomTextBannerPadding())
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(fraction = 0.8f)
                    .align(Alignment.CenterHorizontally),
            )
        }
        // Copied into a local val so the non-null check below smart-casts it for the markdown
        // call.
        val caption = data.caption?.caption
        if (caption != null) {
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dimen_size_10dp),
                        vertical = dimensionResource(id = R.dimen.dimen_size_10dp),
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                // Tapping plain text does nothing. A link tap is reported as an Ad click carrying
                // a CaptionModel built from the caption and the link's string form.
                MarkdownTextComponent(
                    markdownText = caption,
                    onClick = {},
                    onLinkClick = {
                        if (data.caption != null) {
                            clickHandler?.onNativeHomeUIComponentClicked(
                                NativeHomeUIComponentType.Ad,
                                CaptionModel(caption, it.toString()),
                            )
                        }
                    },
                )
            }
        }
    }
}

/**
 * Spacing is zero only for a banner with no background and a SMALL font; anything else gets the
 * scaffold spacer. For example, no background with any other font still gets the spacer.
 */
@Composable
private fun TopAndBottomStripComponentModel.getTopBottomTextBannerPadding() =
    dimensionResource(
        id = if (!hasBackground() && fontType == FontType.SMALL) {
            R.dimen.zero_dp
        } else {
            R.dimen.scaffold_spacer_size
        },
    )

/**
 * A stripe is valid if it has non-empty text, or a background colour that is non-empty and not
 * just "#". For example, null text with "#" gives false, while empty text with "#FFF" gives true.
 */
@Composable
private fun TopAndBottomStripComponentModel.isValidTopBottomStripe(): Boolean =
    !text.isNullOrEmpty() || (!backgroundColor.isNullOrEmpty() && backgroundColor != "#")
