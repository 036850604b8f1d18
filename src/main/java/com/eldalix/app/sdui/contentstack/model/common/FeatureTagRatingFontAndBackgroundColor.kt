/*
 * Describes the optional colors for a feature tag rating, read from snake_case keys by
 * kotlinx.serialization; every field defaults to null, so missing keys decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.bff.model.BackgroundColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The gradient style stays a raw string, while each color field uses a typed color model.
 */
@Serializable
data class FeatureTagRatingFontAndBackgroundColor(
    @SerialName("background_gradient_color") val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color") val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null,
    @SerialName("border_color") val borderColor: BorderColor? = null,
)
