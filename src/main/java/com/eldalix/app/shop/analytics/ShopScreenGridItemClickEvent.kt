/*
 * Sends a "pageload" payload, tagged as an action, to Adobe for a grid item, carrying the caller's
 * page name and shop view.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class ShopScreenGridItemClickEvent(
    pageName : String,
    shopView : String
) : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * No new/old flag is taken, so abTestExp is always "Shop Test Design | New" and shopView is
     * always present.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to pageName,
        "pageType" to "Shop",
        "abTestName" to "Shop Test Design",
        "abTestExp" to "Shop Test Design" + " | New",
        "shopView" to shopView
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
