/*
 * Builds an interaction click analytics event for the Add Shop Card page, routed only to the Adobe
 * provider and tagged as an action.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCLoadLimitErrorEvent(var message : String): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * interactionname copies message at construction; pageType stays Account while pageName names
     * the Add Shop Card page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "interactionname" to message,
        "pageName" to "My Account | Add Shop Card",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
