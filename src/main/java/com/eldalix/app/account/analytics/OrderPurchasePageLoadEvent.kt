/*
 * Describes a state-type "pageload" analytics event for the Account orders and purchases page,
 * sent only to the Adobe provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsProvider.ANALYTICS_ADOBE
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.analytics.AnalyticsType.ANALYTICS_TYPE_STATE

class OrderPurchasePageLoadEvent : AnalyticsEvent {
    override var eventName = "pageload"
    /**
     * The "action" entry repeats eventName inside the payload, next to the page name and page type
     * keys that the state events here carry.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("pageName" to "Account | Orders & Purchases", "pageType" to "Account", "action" to "pageload")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(ANALYTICS_TYPE_STATE)
}
