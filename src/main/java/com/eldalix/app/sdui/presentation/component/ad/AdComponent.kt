/*
 * Renders a server-driven ad as a column of text banners, an image or video with optional overlay
 * text and stripes, a caption and disclaimers, and routes taps to navigation. AdComponent fires
 * the view beacon, owns the external-site warning dialog and the clickable, accessible wrapper,
 * then picks a plain layout or a transparent gradient card around AdComponentContent. Taps from
 * the wrapper, the overlay block and the content all go through handleAdComponentNavigation. That
 * function either hands the URL to the caller, opens the warning dialog or reports the click. The
 * dialog reads the shared currentUrl and showExternalDialog states, so link handlers set the URL
 * before raising the dialog.
 */
package com.eldalix.app.sdui.presentation.component.ad

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.overlaytextblock.OverlayTextBlockComponent
import com.eldalix.app.sdui.presentation.component.adbutlervideo.AdButlerVideoAdsPlayer
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.getComponentContentDescription
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.FontType
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.applyBorderAndShadow
import com.eldalix.app.sdui.util.containerAlignment
import com.eldalix.app.sdui.util.contentAlignment
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.isCostcoDomain
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.isSmallerViewPort
import com.eldalix.app.sdui.util.overlayFillSizeModifier
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale

/**
 * Test tag put on the Card, so it is present only when card elevation is not disabled.
 */
const val TEST_TAG_AD_COMPONENT = "ad-component"

/**
 * Composes one ad and wires its navigation. isNavigatedToWebView is written here and by the
 * navigation helper, so callers can observe it. The caller owns videoPosition and isAdClickable.
 * shouldDisableCardElevation drops the Card and gradient background and renders the content in
 * modal mode.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun AdComponent(
    modifierAdContainer: Modifier = Modifier,
    modifierAdImage: Modifier = Modifier,
    data: AdComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, AdSdUiComponentType?) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    isExternalUrl: Boolean = false,
    onLinkExternalUrl: ((String) -> Unit)? = null,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    shouldDisableCardElevation: Boolean = false,
    enableClip: Boolean = true,
    isVideoAd: Boolean = false,
    videoPosition: MutableState<Int> = remember { mutableIntStateOf(0) },
    shouldShowAdCard: Boolean = false,
    isAdClickable: MutableState<Boolean> = mutableStateOf(true),
    onLocale: () -> Locale,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Keyed on Unit, so the view beacon fires once per entry into composition, not on every
    // recomposition; nothing is sent when onViewBeaconUrl is null.
    LaunchedEffect(Unit) { data.onViewBeaconUrl?.let { beaconHandler.onTriggerAdbutlerViewBeacon(it) } }
    val showExternalDialog = remember { mutableStateOf(false) }
    // A pending link from caption markdown. When null or empty, confirming the dialog falls back
    // to the ad's own navigationUrl.
    var currentUrl = remember { mutableStateOf<String?>(null) }
    if (showExternalDialog.value) {
        // Cancelling clears the pending link, so a later ad tap cannot open a stale caption URL.
        NativeHomeExternalSiteWarningDialog(onCancelRequest = { currentUrl.value = null; showExternalDialog.value = false }, onConfirmation = {
            currentUrl.value?.takeIf { it.isNotEmpty() }?.let { url ->
                Intent(Intent.ACTION_VIEW, url.toUri()).takeIf { it.resolveActivity(context.packageManager) != null }?.apply { context.startActivity(this) }
                // The let block ends in an assignment, so it yields Unit rather than null and the
                // fallback run block is skipped once a caption URL was handled.
                currentUrl.value = null
            } ?: run {
                // Reached when the dialog was raised by an ad tap rather than a caption link: the
                // click is reported first, then the navigation URL is opened outside the app if
                // any activity can handle it.
                data.navigationUrl?.let { navUrl ->
                    onUiClickHandler(SDUIComponentTypeEnum.Ad, data)
                    Intent(Intent.ACTION_VIEW, navUrl.toUri()).takeIf { it.resolveActivity(context.packageManager) != null }?.apply { context.startActivity(this) }
                }
            }
            showExternalDialog.value = false
        })
    }
    // Runs on every composition, so a true set by a tap holds only until this composable
    // recomposes.
    isNavigatedToWebView.value = false
    val baseModifier = modifierAdContainer
    Box(modifier = Modifier) {
        // When isAdClickable is false, the ad gets no click handler at all, and the semantics
        // below expose only a description, not a button.
        val clickableModifier = if (isAdClickable.value) {
            baseModifier.clickable {
                data.navigationUrl?.let { url -> handleAdComponentNavigation(data, isExternalUrl, onLinkExternalUrl, isNavigatedToWebView, showExternalDialog, url, beaconHandler, onUiClickHandler) }
            }
        } else baseModifier
        // clearAndSetSemantics hides all child semantics, so accessibility services read the whole
        // ad as one node. If the description is empty, the node carries no description or role.
        val modifier = clickableModifier.clearAndSetSemantics {
            data.getComponentContentDescription(context, isLargerViewport(configuration)).takeIf { it.isNotEmpty() }?.run {
                if (isAdClickable.value) {
                    contentDescription = this
                    role = Role.Button
                    // An empty collection info is attached only in the clickable case.
                    collectionInfo = CollectionInfo(0, 0)
                } else contentDescription = this
            }
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier) {
            // The top banner gets the padding from getTopBottomTextBannerPadding below it and
            // rounded clipping.
            data.topTextBannerData?.let { bannerData -> TopBottomTextBannerComponent(bannerData, Modifier.padding(bottom = getTopBottomTextBannerPadding(bannerData)).clip(RoundedCornerShape(10.dp)).wrapContentHeight(), isSmallerViewPort(configuration)) }
            val overlayModel = data.overlayTextBlockData
            // Any other placement, including null or "overlay", counts as an overlay drawn on top
            // of the image inside AdComponentContent.
            val isOverlayBelowOrAbove = overlayModel?.contentPlacementType == "below_the_ad" || overlayModel?.contentPlacementType == "above_the_ad"
            val cardShapeMedium = MaterialTheme.shapes.medium
            val cardShape = if (isOverlayBelowOrAbove) RoundedCornerShape(8.dp) else cardShapeMedium
            val cardModifier = when {
                // Border and shadow replace clipping when the overlay sits outside the image;
                // otherwise the card clips to 10dp only if enableClip is set.
                isOverlayBelowOrAbove -> baseModifier.applyBorderAndShadow(data)
                enableClip -> baseModifier.clip(RoundedCornerShape(10.dp))
                else -> baseModifier
            }
            if (shouldDisableCardElevation) {
                // Modal path: no Card or gradient. baseModifier is passed on and ends up on the
                // overlay text block.
                AdComponentContent(
                    model = data,
                    headerUpdate = featureFlagHandler,
                    fromModal = true,
                    findMappedAdCardProps = isVideoAd,
                    modifier = baseModifier,
                    videoPosition = videoPosition,
                    getSelectedLanguage = onLocale,
                    modifierAdImage = modifierAdImage,
                    onAdClick = onUiClickHandler,
                    onAdContainerClick = { data.navigationUrl?.let { navUrl -> handleAdComponentNavigation(data, isExternalUrl, onLinkExternalUrl, isNavigatedToWebView, showExternalDialog, navUrl, beaconHandler, onUiClickHandler) } },
                )
            } else {
                // With clipping off, both the card shape and the inner clip become rectangles,
                // whatever the overlay placement.
                val contentShape = if (!enableClip) RectangleShape else cardShape
                // The Card is transparent with zero elevation, so the visible background comes
                // only from the gradient Box inside it.
                Card(modifier = cardModifier.testTag(TEST_TAG_AD_COMPONENT), shape = contentShape, backgroundColor = Color.Transparent, elevation = dp_0) {
                    Box(
                        modifier = Modifier.wrapContentHeight().clip(contentShape).background(
                            getGradient(data.backgroundGradientColor1, data.backgroundGradientColor2, data.backgroundColor, data.gradientType)
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        AdComponentContent(
                            model = data,
                            headerUpdate = featureFlagHandler,
                            fromModal = false,
                            findMappedAdCardProps = isVideoAd,
                            videoPosition = videoPosition,
                            getSelectedLanguage = onLocale,
                            modifierAdImage = modifierAdImage,
                            onAdClick = onUiClickHandler,
                            onAdContainerClick = { data.navigationUrl?.let { navUrl -> handleAdComponentNavigation(data, isExternalUrl, onLinkExternalUrl, isNavigatedToWebView, showExternalDialog, navUrl, beaconHandler, onUiClickHandler) } },
                        )
                    }
                }
            }
            data.bottomTextBannerData?.let { bannerData ->
                val padding = getTopBottomTextBannerPadding(bannerData)
                // With shouldShowAdCard set, no extra width modifier is chained after the clip.
                val margin = if (shouldShowAdCard) Modifier else Modifier.fillMaxWidth()
                TopBottomTextBannerComponent(bannerData, Modifier.fillMaxWidth().padding(top = padding).clip(RoundedCornerShape(10.dp)).then(margin).align(Alignment.CenterHorizontally), isSmallerViewPort(configuration))
            }
            data.caption?.run {
                // caption is an object whose own caption field holds the text, so both levels must
                // be non-null.
                caption?.let { captionText ->
                    // Video ads show their caption inside the player, so nothing more is drawn here.
                    if (data.isVideo == true) return
                    // This return leaves the whole AdComponent, so a video ad with caption text
                    // also skips the disclaimer markdown further down.
                    val paddingSize = dimensionResource(R.dimen.dimen_size_10dp)
                    Box(modifier = Modifier.padding(horizontal = paddingSize, vertical = paddingSize).fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.TopStart) {
                        MarkdownTextComponent(
                            text = captionText,
                            onMarkdownTextComponentClicked = {},
                            onLinkClicked = { _, uri ->
                                currentUrl.value = uri.toString()
                                if(!isCostcoDomain(uri.toString())) {
                                    // Links that fail the domain check wait for the user in the
                                    // warning dialog, whose confirmation opens currentUrl through
                                    // an ACTION_VIEW intent.
                                    showExternalDialog.value = true
                                }
                                else{
                                    // Links that pass the domain check go straight to the click
                                    // handler, as a copy of the ad whose navigationUrl is the
                                    // tapped link; the pending URL is then cleared.
                                    onUiClickHandler(SDUIComponentTypeEnum.Ad, data.copy(navigationUrl = currentUrl.value))
                                    currentUrl.value = null
                                }
                            },
                        )
                    }
                }
            }
            data.disclaimerMarkdown?.takeIf { it.isNotEmpty() }?.let { markdown ->
                val paddingSize = dimensionResource(R.dimen.dimen_size_5dp)
                // Disclaimer links skip the warning dialog and the domain check; every tapped link
                // is sent as a copy of the ad with that URL.
                MarkdownTextComponent(modifier = Modifier.padding(horizontal = paddingSize, vertical = paddingSize), text = markdown, onMarkdownTextComponentClicked = {}, onLinkClicked = { _, uri -> onUiClickHandler(SDUIComponentTypeEnum.Ad, data.copy(navigationUrl = uri.toString())) })
            }
        }
    }
}

/**
 * Stacks the ad body in a fixed order: above-the-ad overlay, top stripe, image or video with an
 * optional on-image overlay, bottom stripe, below-the-ad overlay, then the sponsored/disclaimer
 * row. fromModal only changes the image modifier; onAdContainerClick is forwarded to the overlay
 * blocks.
 */
@Composable
private fun AdComponentContent(
    model: AdComponentModel,
    headerUpdate: FeatureFlagHandler,
    fromModal: Boolean,
    findMappedAdCardProps: Boolean,
    modifier: Modifier = Modifier,
    videoPosition: MutableState<Int> = remember { mutableIntStateOf(0) },
    getSelectedLanguage: () -> Locale,
    modifierAdImage: Modifier = Modifier,
    onAdClick: (SDUIComponentTypeEnum, AdSdUiComponentType?) -> Unit,
    onAdContainerClick: () -> Unit = {}) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier) {
        // Only "above_the_ad" has a branch here; other placements are handled later in this
        // function.
        when (model.overlayTextBlockData?.contentPlacementType) {
            "above_the_ad" -> OverlayAboveTheAdComponent(model, model.overlayTextBlockData, Modifier.fillMaxWidth(), headerUpdate,getSelectedLanguage,{ componentType, type -> componentType?.let { onAdClick(it, type) } })
        }
        // Stripes failing isValidTopBottomStripe, such as one with no text and background "#", are
        // not drawn.
        model.topStripeData?.takeIf { isValidTopBottomStripe(it) }?.let { stripeData -> TopStripeComponent(stripeData, videoPosition) }
        Box(modifier = modifierAdImage.onGloballyPositionedCrashPrevention { coordinates -> coordinates.size }, contentAlignment = Alignment.TopStart) {
            // Extra bottom padding and rounded clipping only when the overlay sits on top of a
            // ONE_THIRD_AD outside the modal. Every other case just fills the width.
            val videoModi = if ((model.overlayTextBlockData?.contentPlacementType == "overlay") &&
                (AdType.ONE_THIRD_AD == model.adType) && !fromModal
            ) {
                Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.dimen_size_8dp)).clip(RoundedCornerShape(10.dp))
            } else {
                Modifier.fillMaxWidth()
            }
            if (model.isVideo == true) {
                // A video ad with no media URL falls back to the static image, so isVideo alone
                // does not pick the player.
                if ((model.imageModel?.url?.length ?: 0) > 0) {
                    AdButlerVideoAdsPlayer(
                        null,
                        model.imageModel?.url ?: "",
                        model.adAltText ?: "",
                        model.caption?.caption ?: "",
                        model.thumbnailUrl ?: "",
                        navigateAdLink = model.navigationUrl,
                        navigateWebPage = {
                            onAdClick(SDUIComponentTypeEnum.Ad, model)
                        }
                    )
                } else {
                    ImageComponent(model, videoModi)
                }
            } else {
                ImageComponent(model, videoModi)
            }
            val position = model.overlayTextBlockData?.contentPlacementType
            // Overlay placements other than below or above, null included, are stacked over the
            // image at matching size. The text block itself is drawn only when overlay data
            // exists.
            if (position != "below_the_ad" && position != "above_the_ad") {
                Box(modifier = Modifier.matchParentSize().fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // The outer box is sized and aligned by containerAlignment; the inner
                    // wrap-width box then places the text by contentAlignment.
                    Box(modifier = Modifier.overlayFillSizeModifier(model.overlayTextBlockData).align(containerAlignment(model.overlayTextBlockData)), contentAlignment = Alignment.TopStart) {
                        Box(modifier = Modifier.wrapContentWidth().align(contentAlignment(model.overlayTextBlockData)), contentAlignment = Alignment.TopStart) {
                            model.overlayTextBlockData?.let { overlayData ->
                                OverlayTextBlockComponent( dataAdComponentModel = model,
                                    data = overlayData,
                                    fillHeight = false,
                                    modifier = modifier,
                                    featureFlagHandler = headerUpdate, onLocale = getSelectedLanguage,
                                    onUiClickHandler = { componentType, type -> componentType?.let { onAdClick(it, type) } },onClick=onAdContainerClick)
                            }
                        }
                    }
                }
            }
        }
        model.bottomStripeData?.takeIf { isValidTopBottomStripe(it) }?.let { stripeData -> BottomStripeComponent(Modifier.fillMaxWidth(), stripeData) }
        if (model.overlayTextBlockData?.contentPlacementType == "below_the_ad") {
            // Unlike the above-the-ad block, this one also gets the container click callback.
            OverlayBelowTheAdComponent(model, model.overlayTextBlockData, Modifier.fillMaxSize(), headerUpdate, getSelectedLanguage,{ componentType, type -> componentType?.let { onAdClick(it, type) } },onAdContainerClick)
        }
        val disclaimerText = model.disclaimer
        // Shown if sponsorship is enabled or the disclaimer text is non-empty, so either alone
        // adds the row.
        if (model.isSponsoredEnabled || !disclaimerText.isNullOrEmpty()) {
            val paddingBottom = dimensionResource(R.dimen.dimen_size_10dp)
            AdDisclaimerSponsoredComponent( data = model,
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = paddingBottom))
        }
    }
}

/**
 * Banners with no background and small font sit flush (zero dp); all others get scaffold spacer
 * padding. The value is used as bottom padding for the top banner and top padding for the bottom
 * banner.
 */
@Composable
private fun getTopBottomTextBannerPadding(model: TopAndBottomStripComponentModel) = if (
    !model.hasBackground() && model.fontType == FontType.SMALL)
    dimensionResource(R.dimen.zero_dp) else dimensionResource(R.dimen.scaffold_spacer_size)

/**
 * A stripe with text is always valid. Without text, it needs a background colour other than empty
 * or a bare "#". Example: text null with "#FFFFFF" is valid; text "" with "#" is not.
 */
@Composable
fun isValidTopBottomStripe(it: TopAndBottomStripComponentModel): Boolean {
    return if (it.text.isNullOrEmpty()) {
        !(it.backgroundColor.isNullOrEmpty() || it.backgroundColor == "#")
    } else {
        true
    }
}

/**
 * Decides what an ad tap does. Every caller passes the ad's own navigationUrl as navUrl, which is
 * why the non-null assertion on model.navigationUrl holds.
 */
private fun handleAdComponentNavigation(
    model: AdComponentModel,
    isExternalUrl: Boolean,
    onLinkExternalUrl: ((String) -> Unit)?,
    shouldTriggerNavigation: MutableState<Boolean>,
    showExternalDialog: MutableState<Boolean>,
    navUrl: String,
    componentBeaconHandler: NativeComponentBeaconHandler,
    onAdClick: (SDUIComponentTypeEnum, AdSdUiComponentType?) -> Unit
) {
    // An empty URL does nothing: no beacon, no dialog, no flag change.
    if (navUrl.isEmpty()) return
    if (model.isExternalSite == true) {
        // External-site ads go to the caller's handler when both the flag and the callback are
        // supplied. This branch sends no click beacon and leaves shouldTriggerNavigation
        // unchanged.
        if (isExternalUrl && onLinkExternalUrl != null) {
            onLinkExternalUrl(model.navigationUrl!!)
        } else {
            // Otherwise the warning dialog opens. currentUrl is null at this point, so confirming
            // it reports the click and opens navigationUrl.
            showExternalDialog.value = true
            shouldTriggerNavigation.value=true
        }
    } else {
        // Internal ads send the click beacon first, when one is configured, then mark navigation
        // and report the click.
        model.redirectBeaconUrl?.let { componentBeaconHandler.onTriggerAdbutlerClickBeacon(it) }
        shouldTriggerNavigation.value = true
        onAdClick(SDUIComponentTypeEnum.Ad, model)
    }
}
