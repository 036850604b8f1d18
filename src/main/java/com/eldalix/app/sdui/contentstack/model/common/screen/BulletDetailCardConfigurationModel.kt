/*
 * Holds the styling for a bullet detail card: colour strings, a gradient type, content alignment
 * and a list of footer disclaimer background colour models.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardContentAlignment
import com.eldalix.app.sdui.util.GradientType

/**
 * Each property is a mutable nullable with a null default, so an instance can start empty and be
 * filled in later.
 */
data class BulletDetailCardConfigurationModel(
    var borderColor: String? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,

    var backgroundGradientStyle: GradientType? = null,

    var textColor:String? = null,
    var contentAlignment: BulletDetailCardContentAlignment? = null,
    var secondaryFontColor: String? = null,

    var featureFooterDisclaimerBackgroundColorModel: List<FeatureFooterDisclaimerBackgroundColorModel>? = null
)
