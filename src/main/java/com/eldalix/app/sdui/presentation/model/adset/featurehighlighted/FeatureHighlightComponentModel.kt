/*
 * Holds the nested server-driven UI components shown by a feature highlight card, with a null list
 * when none are given.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Serializable

/**
 * Model class responsible for parsing Feature Highlight Component.
 */
@Serializable
data class FeatureHighlightComponentModel(
    val featureHighlightAds: List<SdUiComponentType>? = null,
) : FeatureHighlightCardComponentType() {
    /**
     * Returns an empty string whatever the builder holds, so this card adds no analytics text of
     * its own.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
