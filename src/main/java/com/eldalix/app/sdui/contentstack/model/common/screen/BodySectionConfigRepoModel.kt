/*
 * Holds optional styling for a body section: the feature tile row layout, text and background
 * colors as strings, and a background gradient with its gradient type. Every field starts null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType

data class BodySectionConfigRepoModel (
    var featureTilesOrientation: DynamicRowConfig? = null,

    var textColor: String? = null,

    var backgroundColor: String? = null,

    var backgroundGradientColor: BackgroundGradientColor? = null,

    var backgroundGradientStyle: FeatureHighlightCardGradientType? = null
)
