package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so decoding works when any snake_case key is
 * missing. The gradient style and border color type stay unchecked plain strings.
 */
@Serializable
data class Background(
    @SerialName("background_gradient_color")
    val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color")
    val backgroundColor: TextColor? = null,
    @SerialName("background_gradient_style")
    val backgroundGradientStyle: String? = null,
    @SerialName("border_color_type")
    val borderColorType: String? = null,
    @SerialName("border_color")
    val borderColor: BorderColor? = null
)
