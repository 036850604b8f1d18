/*
 * Builds an analytics event that records a UI message shown on the My Account page, carrying the
 * caller's text under the uimsg key.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCAddCardUIMessage(val message: String) : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The map is filled once from message at construction, so later edits to this map do not
     * change the message property.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("uimsg" to message, "pageName" to "My Account", "pageType" to "Account")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
