/*
 * Describes a state-type "pageload" analytics event for the Account 2% Reward page, sent only to
 * the Adobe provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsProvider.ANALYTICS_ADOBE
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.analytics.AnalyticsType.ANALYTICS_TYPE_STATE

class RewardsPageLoad : AnalyticsEvent {
    override var eventName = "pageload"
    /**
     * It has the same three keys as OrderPurchasePageLoadEvent: "action" repeating eventName, then
     * pageName and pageType.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Account | 2% Reward",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(ANALYTICS_TYPE_STATE)
}
