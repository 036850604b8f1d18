/*
 * Serializable data model for a carousel made of a heading and a mutable list of ad components,
 * with autoplay off by default. The three nullable pairing flags are vars, so they can change
 * after construction.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.carousel

import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.SingleItemCarouselSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class SingleItemCarouselComponentModel(
    val header: HeadingComponentModel,
    val isAutoPlayEnabled: Boolean = false,
    val adComponents: MutableList<SdUiComponentType> = mutableListOf(),
    val itemCuration: String?,
    val zoneId: String?,
    var isPair: Boolean? = false,
    var isLeftPair: Boolean? = false,
    var isRightPair: Boolean? = false,
) : SingleItemCarouselSdUiComponentType() {
    /**
     * Ignores the builder and always returns an empty string, so this component adds no text to
     * analytics.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
