/*
 * Records that a segment-based entry became visible on the native homepage, as a contentImp action
 * event for Adobe.
 */
package com.eldalix.app.nativehome.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeHomePageSegmentBasedEntryVisibilityEvent(espotName: String?) : AnalyticsEvent {

    override var eventName: String = "contentImp"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "contentImp" to (espotName ?: ""),
        "pageName" to "Native App Homepage",
        "pageType" to "NAH"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
