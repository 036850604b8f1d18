/*
 * Holds the background color inputs for a horizontal layout: two gradient color strings, a solid
 * color string, a GradientType, a Compose fallback Color and an image-gradient flag.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import com.eldalix.app.sdui.util.GradientType

/**
 * Only defaultBgColor (Unspecified) and isImageGradient (true) have defaults, so the four nullable
 * fields must be passed, even as null.
 */
@StabilityInferred(parameters = 0)
data class HorizontalBackgroundColorModel(
    var bgGradientColor1: String?,
    var bgGradientColor2: String?,
    var bgColor: String?,
    var gradientType: GradientType?,
    var defaultBgColor: Color = Color.Unspecified,
    var isImageGradient: Boolean = true
)
