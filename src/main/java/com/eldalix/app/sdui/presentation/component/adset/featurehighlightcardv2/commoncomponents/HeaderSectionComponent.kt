/*
 * Chooses how to render a feature highlight card header: a video player when the header model
 * reports a video, otherwise a static image container. The image model's alt text is shared across
 * both paths. The caller's canPlayVideo state is handed to the player unchanged, so playback is
 * controlled from outside this component.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.FeatureHighlightCardsVideoAdsPlayer
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.hasVideo

@Composable
fun HeaderSectionComponent(
    imageBlockComponentModel: ImageBlockComponentModel?,
    headerSectionComponentModel: FeatureHighlightCardV2HeaderSectionComponentModel?,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    onHeaderImageClicked: (() -> Unit)? = {},
    canPlayVideo: MutableState<Boolean>,
) {
    val videoThumbnailUrl = headerSectionComponentModel?.backgroundImageDetailsRepoModel?.thumbnailUrl
    // The same alt text is used as both the player's content description and its title.
    val videoAltText = imageBlockComponentModel?.altText
    // A null header model counts as no video and falls through to the image path.
    if (headerSectionComponentModel?.hasVideo() == true) {
        FeatureHighlightCardsVideoAdsPlayer(
            serverModel = headerSectionComponentModel,
            modifier = modifier,
            clickThroughUrl = null,
            contentDescription = videoAltText,
            onVideoClick = { onHeaderImageClicked?.invoke() },
            title = videoAltText,
            canPlayVideo = canPlayVideo,
        )
    } else {
        // The header model is still passed on here so the image path can draw its overlay icon.
        HeaderImageContainer(
            modifier = modifier,
            model = imageBlockComponentModel,
            description = imageBlockComponentModel?.altText,
            headerSectionComponentModel = headerSectionComponentModel,
        )
    }
}
