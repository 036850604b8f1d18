/*
 * Converts a video renderer DTO into the presentation model, taking button text, modal title,
 * colors and gradient from its videoWithButton item and picking the video and caption URLs from
 * that item's asset list. Every value is read through safe calls, so a missing videoWithButton
 * leaves each field except analyticsTitle null.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.videorenderer

import com.eldalix.app.sdui.contentstack.model.common.VideoRendererDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapGradientStyle
import com.eldalix.app.sdui.presentation.model.marketingcomponent.VideoRendererComponentModel
import java.util.Locale

internal fun VideoRendererDto.mapToVideoRendererComponentModel(): VideoRendererComponentModel {

    // Extensions are compared after lowercasing with Locale.ROOT, so an asset tagged "MP4" still
    // matches, while an asset with a null extension never does.
    val videoExtensions = setOf("mp4", "mov", "wmv", "avi", "video")

    val modalVideoItem = videoWithButton

    val modalVideoTileText = title
    val buttonText = modalVideoItem?.buttonTitle
    val modalTitle = modalVideoItem?.modalTitle
    val buttonBackgroundColorHex = modalVideoItem?.colorConfig?.backgroundColor?.hex
    val buttonBackgroundColorOneHex = modalVideoItem?.colorConfig?.backgroundGradientColor?.color1?.hex
    val buttonBackgroundColorSecondHex = modalVideoItem?.colorConfig?.backgroundGradientColor?.color2?.hex
    val buttonBackgroundGradientStyle = modalVideoItem?.colorConfig?.backgroundGradientStyle?.mapGradientStyle()
    val buttonTextColorHex = modalVideoItem?.colorConfig?.textColor?.hex
    // Only the first matching asset counts: for assets with extensions [vtt, mov, mp4] this yields
    // the mov URL, which becomes videoUrl.
    val thumbnailUrl = modalVideoItem?.video?.firstOrNull { videoAsset ->
        videoAsset.extension?.lowercase(Locale.ROOT)
            ?.let { it in videoExtensions } == true
    }?.url
    // This lookup runs separately from the video one, so a vtt asset sets ccUrl even when no video
    // asset exists.
    val captionUrl = modalVideoItem?.video?.firstOrNull { videoAsset ->
        videoAsset.extension?.lowercase(Locale.ROOT) == "vtt"
    }?.url
    return VideoRendererComponentModel(
        analyticsTitle = modalVideoTileText,
        buttonTitle = buttonText,
        modalTitle = modalTitle,
        backgroundColor = buttonBackgroundColorHex,
        backgroundGradientColor1 = buttonBackgroundColorOneHex,
        backgroundGradientColor2 = buttonBackgroundColorSecondHex,
        backgroundGradientStyle = buttonBackgroundGradientStyle,
        textColor = buttonTextColorHex,
        videoUrl = thumbnailUrl,
        ccUrl = captionUrl,
    )
}
