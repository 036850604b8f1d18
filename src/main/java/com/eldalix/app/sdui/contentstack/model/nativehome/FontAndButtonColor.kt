/*
 * Holds colour settings that kotlinx.serialization decodes from snake_case JSON keys: a gradient,
 * a solid background, a gradient style kept as free text, and a text colour.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.bff.model.BackgroundColor
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes and leaves that
 * colour unset.
 */
@Serializable
data class FontAndButtonColor(
    @SerialName("background_gradient_color")
    val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color")
    val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style")
    val backgroundGradientStyle: String? = null,
    @SerialName("text_color")
    val textColor: TextColor? = null
)
