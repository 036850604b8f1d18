/*
 * Holds the serializable content of one feature tile: an optional icon, title, subtitle,
 * navigation URL and text, background, gradient and border styling. Every field defaults to null,
 * so kotlinx.serialization treats each one as optional input.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.FeatureTileComponentType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class FeatureTileComponentModel(
    val featureIcon: ImageBlockComponentModel? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val tileNavUrl: String? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val backgroundGradientStyle: FeatureHighlightCardGradientType? = null,
    val backgroundGradientColor: BackgroundGradientColor? = null,
    val borderColor : String? = null,
) : FeatureTileComponentType() {
    /**
     * Adds nothing to analytics: the builder is never read and the result is always an empty
     * string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
