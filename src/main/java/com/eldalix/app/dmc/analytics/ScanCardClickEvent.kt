/*
 * Records the Scan Card navigation click on the Add Shop Card page as an action for one provider;
 * all values are fixed, so each instance is identical.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ScanCardClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Besides navname, the page name and page type are sent in the same map.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "navname" to "My Account | Add Shop Card | Scan Card",
            "pageName" to "My Account | Add Shop Card",
            "pageType" to "Account",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
