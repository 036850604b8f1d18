/*
 * Serializable style settings for a feature-highlighted body section, in which every property
 * defaults to null so missing fields still decode.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.BodySectionComponentType
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import kotlinx.serialization.Serializable

@Serializable
data class BodySectionComponentModel(
    val featureTilesOrientation: DynamicRowConfig? = null,
    val textColor: String? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var backgroundGradientStyle: FeatureHighlightCardGradientType? = null
) : BodySectionComponentType() {
    /**
     * Ignores the builder and always returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
