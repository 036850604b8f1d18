/*
 * Holds an ad caption as a kotlinx-serializable AdSdUiComponentType, with optional text, URL and
 * polymorphic navigation, all mutable and defaulting to null.
 */
package com.eldalix.app.nativehome.presentation.component.model.ad

import com.eldalix.app.nativehome.AdSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.util.NAHNavigation

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class CaptionModel(
    var caption: String? = null,
    var url: String? = null,
    @Polymorphic
    var nahNavigation: NAHNavigation? = null

) :
    AdSdUiComponentType() {

    /**
     * The builder is never read, so every call returns the empty string whatever the fields hold.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }

}
