/*
 * Holds optional styling for the tiered offer card: a solid background color, two gradient colors
 * with a gradient style, a text color and a content alignment, each null by default.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import com.eldalix.app.sdui.util.GradientType

data class TieredOfferCardConfigurationModel(
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var backgroundGradientStyle: GradientType? = null,
    var textColor: String? = null,
    var contentAlignment: TieredOfferCardAlignment? = null,
)
