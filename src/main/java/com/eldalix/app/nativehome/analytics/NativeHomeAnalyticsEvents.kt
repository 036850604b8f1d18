/*
 * Page-load state event for the native homepage, sent only to Adobe, recording which page came
 * before.
 */
package com.eldalix.app.nativehome.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * lastVisitedPage is read once, at construction, and is not stored as a property.
 */
class NativeHomeAnalyticsEvents(lastVisitedPage: String) : AnalyticsEvent {
    override var eventName: String = "Native App Homepage"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "Native App Homepage",
            "previousPage" to lastVisitedPage.ifBlank { "first page" }
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
