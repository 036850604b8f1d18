/*
 * Builds a navclick action event for a bottom-bar tab tap, sent to one provider.
 */
package com.eldalix.app.bottomtabnavigation.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class OnBottomBarClickedEvent(tabItem: String) : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // The tab label is prefixed with the bar name: tabItem "Home" gives "Bottom Bar | Home".
        put("navname", "Bottom Bar | $tabItem")
    }
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
