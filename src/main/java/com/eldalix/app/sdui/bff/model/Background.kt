/*
 * Serializable background holding an optional color, gradient color and gradient style.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Background(
    @SerialName("background_gradient_color")
    val backgroundGradientColor: BackgroundGradientColorItem? = null,
    @SerialName("background_color")
    val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style")
    val backgroundGradientStyle: String? = null
)
