/*
 * Builds an error analytics event for a caller-named page, so the error text can be reported with
 * its page context.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCAddShopCardErrorMessage(pageName: String, errorMsg: String) : AnalyticsEvent {

    override var eventName: String = "error"
    /**
     * The error text goes under the error key, matching eventName, while the page name comes from
     * the caller.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("error" to errorMsg, "pageName" to pageName, "pageType" to "Account")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
