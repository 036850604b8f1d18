/*
 * Holds optional text and background colour settings that kotlinx.serialization reads from
 * snake_case keys; each field is null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.bff.model.BackgroundColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Solid and gradient background fields are independent, and nothing here chooses between them.
 */
@Serializable
data class FontAndBackgroundColor(
    @SerialName("background_gradient_color") val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color") val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null,
)
