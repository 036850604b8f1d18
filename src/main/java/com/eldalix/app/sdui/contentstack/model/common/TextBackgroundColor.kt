/*
 * Describes how a text element's background and text are coloured, decoded from snake_case JSON
 * keys by kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that omits any of these keys still decodes.
 */
@Serializable
data class TextBackgroundColor(
    @SerialName("background_gradient_color") val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color") val backgroundColor: TextColor? = null,
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null
)
