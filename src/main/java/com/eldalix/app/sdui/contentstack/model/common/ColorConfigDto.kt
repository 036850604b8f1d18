package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Composition of color components for background and text.
 */
@Serializable
data class ColorConfigDto(
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
    @SerialName("background_color") val backgroundColor: HexColorDto? = null,
    @SerialName("background_gradient_color") val backgroundGradientColor: GradientColorDto? = null,
    
    @SerialName("text_color") val textColor: HexColorDto? = null
)
