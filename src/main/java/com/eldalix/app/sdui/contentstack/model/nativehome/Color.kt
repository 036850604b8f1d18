/*
 * Groups background color, gradient color, gradient style and text color settings, read by
 * kotlinx.serialization from the snake_case keys given in each SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.bff.model.BackgroundColor
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable with a null default, so a key missing from the input decodes to null
 * instead of failing, and the gradient style stays a plain String that decoding does not check.
 */
@Serializable
data class Color(
    @SerialName("background_color")
    var backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_color")
    var backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_gradient_style")
    var backgroundGradientStyle: String? = null,
    @SerialName("text_color")
    var textColor: TextColor? = null
)
