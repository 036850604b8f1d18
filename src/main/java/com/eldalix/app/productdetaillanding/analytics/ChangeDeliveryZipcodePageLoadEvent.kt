package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event fired when the "Change Delivery Location" page is displayed.
 *
 * | key        | value                      |
 * |---|---|
 * | action     | pageload                   |
 * | pageName   | Change Delivery Location   |
 * | pageType   | Product Detail             |
 */
class ChangeDeliveryZipcodePageLoadEvent(
    abTestExp: String
) : AnalyticsEvent {
    /**
     * eventName matches the "action" entry; change both together.
     */
    override var eventName: String = "pageload"
    /**
     * Only three fixed entries are set, so every instance carries identical data whatever argument
     * it is built with.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Change Delivery Location",
        "pageType" to "Product Detail",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
