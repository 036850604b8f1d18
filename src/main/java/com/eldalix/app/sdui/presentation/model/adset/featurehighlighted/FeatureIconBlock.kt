/*
 * Holds one serializable icon block of a feature-highlight card and builds its analytics string
 * from its row, curation, heading title and analytics title.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import kotlinx.serialization.Serializable

/**
 * Because icon and title have no defaults, decoding fails when either key is absent, though null
 * is accepted.
 */
@Serializable
data class FeatureIconBlock(
    val row: Int? = null,
    val itemCuration: String? = null,
    val header: HeadingComponentModel? = null,
    val icon: String?,
    val title: String?,
    val navigationUrl: String? = null,
    val isExternalSite: Boolean? = null,
    val analyticsTitle: String? = null
) : FeatureHighlightCardButtonComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The literal "block" marks this component type, and nullable values are passed through
        // unchanged to the builder.
        return analyticsBuilder.appendEspotAnalytics(row, itemCuration, "block", header?.title, analyticsTitle).build()
    }
}
