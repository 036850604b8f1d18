/*
 * Holds color settings read from snake_case JSON keys: a background color, a background gradient
 * with its style string, and a text color.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.bff.model.BackgroundColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization treats each key as optional and leaves
 * absent keys null.
 */
@Serializable
data class ColorDto(
    @SerialName("background_color") var backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_color") var backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_gradient_style") var backgroundGradientStyle: String? = null,
    @SerialName("text_color") var textColor: TextColor? = null
)
