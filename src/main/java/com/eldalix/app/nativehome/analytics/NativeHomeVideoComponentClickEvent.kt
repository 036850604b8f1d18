/*
 * Reports a tap on the native homepage video component as a videoClick action for Adobe. It takes
 * no input, so every instance carries the same fields.
 */
package com.eldalix.app.nativehome.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeHomeVideoComponentClickEvent() : AnalyticsEvent {

    override var eventName: String = "videoClick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Native App Homepage",
        "pageType" to "NAH",
        "videoClick" to "1"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
