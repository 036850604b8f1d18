/*
 * Serializable feature-highlight card model holding an optional list of child components, which
 * stays null when that field is absent from the input.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad

import com.eldalix.app.nativehome.FeatureHighlightCardComponentType
import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import kotlinx.serialization.Serializable

@Serializable
data class FeatureHighlightComponentModel(
    val featureHighlightAds: List<SdUiComponentType>? = null
) : FeatureHighlightCardComponentType() {
    /**
     * Always returns an empty string and never reads the builder, so this model adds no analytics
     * text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
