/*
 * Holds the display settings for a server-driven video component: button and modal titles, a solid
 * or gradient background, text color, and the videoUrl and ccUrl links.
 */
package com.eldalix.app.sdui.presentation.model.marketingcomponent

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.VideoRendererSdUiComponentType
import com.eldalix.app.sdui.util.GradientType
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any field,
 * leaving index at 0 and the rest null.
 */
@Serializable
data class VideoRendererComponentModel(
    var index: Int = 0,
    var analyticsTitle: String? = null,
    var buttonTitle: String? = null,
    var modalTitle: String? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var backgroundGradientStyle: GradientType? = null,
    var textColor: String? = null,
    var videoUrl: String? = null,
    var ccUrl: String? = null
) : VideoRendererSdUiComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        TODO("Not yet implemented")
    }
}
