/*
 * Fixed navclick event for the join button on the product detail page, sent to one analytics
 * provider as an action, with the same keys as the directions click event.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class JoinCostcoButtonClickEvent(productID: String, abTestExp: String) :  AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * pageName is the only field built from input, so productID "42" gives "Product Detail | 42".
     */
    override var eventData: MutableMap<String, Any>? =    mutableMapOf(
            "action" to "navclick",
            "pageName" to "Product Detail | $productID",
            "pageType" to "Product Detail",
            "navName" to "Product Detail | Join Costco"
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    }
