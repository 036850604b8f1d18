/*
 * Describes one text banner decoded with kotlinx.serialization, mapping snake_case keys onto
 * properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@Serializable
data class TextBannerItem(
    @SerialName("banner_background_color") val backgroundColor: Background? = null,
    @SerialName("text_banner_type") val stripType: String? = null,
    val text: String? = null,
    @SerialName("font_size") val fontSize: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null
)
