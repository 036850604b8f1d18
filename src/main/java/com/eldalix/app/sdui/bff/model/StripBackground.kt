package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Background of a strip: an optional gradient with its style, and a solid colour.
 */
@Serializable
public data class StripBackground(
    @SerialName("background_gradient_color")
    val backgroundGradientColor: BackgroundGradientColorItem? = null,
    @SerialName("background_color")
    val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style")
    val backgroundGradientStyle: String? = null,
)
