/*
 * Groups the color settings for tiered offer card parts as strings: a solid background, two
 * gradient colors with a GradientType, and a text color.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.util.GradientType

/**
 * Every field is nullable, mutable and defaults to null, so TieredOfferCardColor() holds no colors
 * at all.
 */
@StabilityInferred(parameters = 0)
data class TieredOfferCardColor(
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var backgroundGradientStyle: GradientType? = null,
    var textColor: String? = null
)
