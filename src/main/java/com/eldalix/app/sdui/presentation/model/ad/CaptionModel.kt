/*
 * Holds an optional caption, link URL and native navigation target for an ad component, all
 * mutable and defaulting to null so missing serialized fields decode.
 */
package com.eldalix.app.sdui.presentation.model.ad

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.util.NativeNavigation

import kotlinx.serialization.Serializable

@Serializable
data class CaptionModel(
    var caption: String? = null,
    var url: String? = null,
    var nativeNavigation: NativeNavigation? = null,
) : AdSdUiComponentType() {

    /**
     * Returns an empty string whatever builder is passed, so this component adds no analytics
     * text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
