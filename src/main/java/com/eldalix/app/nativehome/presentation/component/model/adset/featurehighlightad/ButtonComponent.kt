/*
 * Holds the serializable data for a feature highlight card button: CTA text, colors and URL, plus
 * row, curation and header fields that feed its analytics string.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad

import com.eldalix.app.nativehome.FeatureHighlightCardButtonComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import kotlinx.serialization.Serializable

/**
 * Under default kotlinx.serialization settings, cta, ctaBgColor, ctaTextColor and ctaUrl have no
 * defaults, so their keys must be present when decoding, though their values may be null.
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
    val analyticsTitle: String? = null,
) : FeatureHighlightCardButtonComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Passes the fixed label "block". When header is absent, a null header title is passed
        // instead of failing.
        return analyticsBuilder.appendEspotAnalytics(row, itemCuration, "block", header?.title, analyticsTitle).build()
    }
}
