package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A video renderer entry of the product page's marketing content: the tile title and the button
 * that opens the video in a modal. Fields default to null when keys are absent.
 */
@Serializable
internal data class VideoRendererDto(
    val uid: String? = null,
    val title: String? = null,
    @SerialName("video_with_button")
    val videoWithButton: VideoWithButtonDto? = null,
)
