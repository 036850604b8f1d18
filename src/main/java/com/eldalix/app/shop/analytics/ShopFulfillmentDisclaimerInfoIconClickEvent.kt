/*
 * Defines an interaction-click action event, sent to Adobe, for tapping the fulfillment
 * information icon.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopFulfillmentDisclaimerInfoIconClickEvent : AnalyticsEvent {
    override var eventName = "interactionclick"
    /**
     * Unlike the navclick events here, this map also carries pageName and pageType, both fixed to
     * "Shop", so the event needs no caller input.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            Pair("interactionname", "Information Icon | Fulfillment"),
            Pair("pageName", "Shop"),
            Pair("pageType", "Shop"),
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
