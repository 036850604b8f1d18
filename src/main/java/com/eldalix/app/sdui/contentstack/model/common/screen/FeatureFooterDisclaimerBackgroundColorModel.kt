/*
 * Mutable holder for footer disclaimer colors: a solid background color, two gradient colors with
 * a gradient style, and a text color.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.util.GradientType

/**
 * Every field may be null except footerType, which defaults to FEATURE_FOOTER_CONTENT.
 */
data class FeatureFooterDisclaimerBackgroundColorModel(
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var backgroundGradientStyle: GradientType? = null,
    var textColor: String? = null,
    var footerType : FooterType = FooterType.FEATURE_FOOTER_CONTENT
)
