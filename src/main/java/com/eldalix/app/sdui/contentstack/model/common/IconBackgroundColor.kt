/*
 * Decodes an icon's background fill from snake_case JSON keys into a gradient, a solid color and a
 * style string.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.bff.model.BackgroundColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so any key may be absent from the JSON.
 */
@Serializable
data class IconBackgroundColor(
    @SerialName("background_gradient_color")
    val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color")
    val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style")
    val backgroundGradientStyle: String? = null
)
