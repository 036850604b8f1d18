/*
 * Decodes a background block from snake_case keys into a gradient color, a solid color and a
 * gradient style string, each null when missing.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Background(
    @SerialName("background_gradient_color")
    val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color")
    val backgroundColor: TextColor? = null,
    @SerialName("background_gradient_style")
    val backgroundGradientStyle: String? = null
)
