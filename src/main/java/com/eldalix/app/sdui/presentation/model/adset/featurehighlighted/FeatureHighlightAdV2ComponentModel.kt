/*
 * Serializable ad component that carries an optional list of nested server-driven UI components as
 * its feature highlight cards.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2AdComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Serializable

/**
 * The null default lets kotlinx.serialization decode input that has no cards field.
 */
@Serializable
data class FeatureHighlightAdV2ComponentModel(
    val featureHighlightV2Cards: List<SdUiComponentType>? = null,
) : FeatureHighlightCardV2AdComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =""

}
