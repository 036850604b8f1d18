/*
 * Holds optional text and background colour settings decoded from JSON: a gradient, a solid
 * colour, a gradient style string and a text colour.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.bff.model.BackgroundColor
import com.eldalix.app.sdui.contentstack.model.nativehome.TextColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any of these keys still decodes and leaves that
 * setting unset.
 */
@Serializable
data class TextAndBackgroundColor(
    @SerialName("background_gradient_color") val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color") val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null
)
