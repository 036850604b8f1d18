/*
 * Builds a UI message analytics event for the My Account page, routed only to the Adobe provider
 * and tagged as an action.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCAutoWalletToggleSuccessEvent(var message : String): AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The uimsg entry holds message as it was at construction; later changes to message do not
     * reach this map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "uimsg" to message,
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
