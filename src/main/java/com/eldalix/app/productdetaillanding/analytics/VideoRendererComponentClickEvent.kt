/*
 * Logs a tap on a video in a product detail ad set as an Adobe espot click, encoding the heading,
 * position and URL into one string.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class VideoRendererComponentClickEvent(adSetHeading: String, index: Int, videoUrl: String):
    AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * Only espotName is sent, with no action or page keys. Index 2, heading "Tips" and URL "v.mp4"
     * give "Product Detail | 2 | NA | NA | Tips | v.mp4", and the two NA slots are fixed.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "espotName" to "Product Detail | " + index + " | " + "NA" + " | " + "NA" + " | " + adSetHeading + " | " + videoUrl
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
