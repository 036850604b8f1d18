/*
 * Holds the display data for one feature tile: icon, title, subtitle, navigation URL, colors and
 * gradient settings. Every field is nullable and defaults to null, so any of them may be absent.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType

/**
 * Every property except tileNavUrl is var, so it can be reassigned after construction.
 */
data class FeatureTileRepoModel(
    var featureIcon: ImageDetailsRepoModel? = null,
    var title: String? = null,
    var subTitle: String? = null,
    val tileNavUrl: String? = null,
    var textColor: String? = null,
    var backgroundColor: String? = null,
    var backgroundGradientStyle: FeatureHighlightCardGradientType? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var borderColor: String? = null
)
