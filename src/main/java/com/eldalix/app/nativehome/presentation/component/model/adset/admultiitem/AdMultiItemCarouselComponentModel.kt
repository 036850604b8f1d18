/*
 * Serializable data model for a carousel of several ads, holding an autoplay flag, a heading, a
 * mutable list of child components, and optional style, curation and zone text.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.admultiitem

import com.eldalix.app.nativehome.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class AdMultiItemCarouselComponentModel(
    val isAutoPlayEnabled: Boolean,
    val header: HeadingComponentModel,
    var adSetStyle: String?,
    var adSetHeading: String?,
    val adComponentModel: MutableList<SdUiComponentType> = mutableListOf(),
    val title: String?,
    val itemCuration: String?,
    val zoneId: String?,
) : AdMultiItemCarouselSdUiComponentType() {
    /**
     * Passes null first, then curation, style, heading and title, to appendEspotAnalytics; because
     * adSetStyle and adSetHeading are var, later changes to them show up in the string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
        analyticsBuilder
            .appendEspotAnalytics(
                null,
                itemCuration,
                adSetStyle,
                adSetHeading,
                title,
            ).build()
}
