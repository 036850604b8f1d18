/*
 * Builds a page-load state event for the native homepage, listing only the Adobe provider and
 * carrying the constructor's value under the QRID key.
 */
package com.eldalix.app.nativehome.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeHomeAnalyticsEventsQRIDPageload(value: String?) : AnalyticsEvent {
    override var eventName: String = "Native App Homepage"
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
    /**
     * A null value is stored as an empty string, so the QRID entry exists from construction even
     * when no value is given.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "QRID" to (value ?: "")
    )
}
