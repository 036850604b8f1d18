/*
 * Decodes header background styling from snake_case JSON into a gradient style string, a solid
 * background color and a gradient color.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.bff.model.BackgroundColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks any of these keys still decodes.
 */
@Serializable
data class HeaderBackgroundColor(
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
    @SerialName("background_color") val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_color") val backgroundGradientColor: BackgroundGradientColor? = null,
)
