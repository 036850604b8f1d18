/*
 * Internal DTO that decodes a video list with button and modal titles; snake_case keys map through
 * SerialName, and absent keys decode to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VideoWithButtonDto(
    @SerialName("color_config")
    val colorConfig: ColorConfigDto? = null,

    @SerialName("button_title")
    val buttonTitle: String? = null,

    @SerialName("modal_title")
    val modalTitle: String? = null,

    val video: List<VideoDto>? = null,
)
