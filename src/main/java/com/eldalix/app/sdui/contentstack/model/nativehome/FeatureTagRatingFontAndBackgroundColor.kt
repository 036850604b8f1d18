/*
 * Holds the colors for a feature tag rating as a kotlinx-serializable data class. It maps
 * snake_case JSON keys to a background gradient, a solid background color, a gradient style string
 * and a text color.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.bff.model.BackgroundColor
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts JSON missing any of these keys and leaves
 * that property null.
 */
@Serializable
data class FeatureTagRatingFontAndBackgroundColor(
    @SerialName("background_gradient_color") val backgroundGradientColor: BackgroundGradientColor? = null,
    @SerialName("background_color") val backgroundColor: BackgroundColor? = null,
    @SerialName("background_gradient_style") val backgroundGradientStyle: String? = null,
    @SerialName("text_color") val textColor: TextColor? = null,
)
