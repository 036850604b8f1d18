/*
 * Builds a navigation-click analytics event on the My Account page, using the caller's text as the
 * navigation name.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCAddShopCardEvent(var message: String) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * message is a var, but this map copies it only at construction, so reassigning message
     * afterwards leaves navname unchanged.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("navname" to message, "pageName" to "My Account", "pageType" to "Account")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
