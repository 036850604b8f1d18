/*
 * Serializable model for a feature-highlight card button that holds call-to-action text, colors
 * and link, and builds an analytics string from its row, curation, header title and analytics
 * title.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import kotlinx.serialization.Serializable

/**
 * The four cta fields have no defaults, so kotlinx.serialization treats their keys as required
 * even though null values are accepted.
 */
@Serializable
data class ButtonComponent(
    val row: Int? = null,
    val itemCuration: String? = null,
    val title: String? = null,
    val header: HeadingComponentModel? = null,
    val cta: String?,
    val ctaBgColor: String?,
    val ctaTextColor: String?,
    val ctaUrl: String?,
    val isExternalSite: Boolean? = null,
    val privacyToggle: PrivacyToggle? = null,
    val analyticsTitle: String? = null
) : FeatureHighlightCardButtonComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The fixed "block" goes third, and the header title is null when no header is set.
        return analyticsBuilder.appendEspotAnalytics(
            row,
            itemCuration,
            "block",
            header?.title,
            analyticsTitle
        ).build()
    }

}
