/*
 * Holds nullable color values: a solid background, two gradient colors with their GradientType
 * style, and a text color.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.util.GradientType

data class BulletDetailAccordionColorModel(
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var backgroundGradientStyle: GradientType? = null,
    var textColor: String? = null
)
