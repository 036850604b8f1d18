/*
 * Holds an overlay background decoded from JSON by kotlinx.serialization: a solid colour, a
 * gradient style string and the gradient's colours.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any missing key still decodes.
 */
@Serializable
data class OverlayBackgroundColor(
    @SerialName("background_color")
    val hexColor: OverlayColor? = null,
    @SerialName("background_gradient_style")
    val backgroundGradientStyle: String? = null,
    @SerialName("background_gradient_color")
    val backgroundGradientColor: OverlayBackgroundGradientColor? = null
)
