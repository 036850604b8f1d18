/*
 * Holds optional styling for a product concierge element: a background color or two-color gradient
 * with its style, plus text and text color.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

import com.eldalix.app.sdui.util.GradientType

data class ProductConciergeThemeModel(
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var backgroundGradientStyle: GradientType? = null,
    var text: String? = null,
    var textColor: String? = null,
)
