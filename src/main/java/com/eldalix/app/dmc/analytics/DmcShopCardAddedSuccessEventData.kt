/*
 * Carries a ui message action event for one provider, with caller-supplied message text and page
 * name and a fixed Account page type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DmcShopCardAddedSuccessEventData(var message: String, pageName: String) : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * Filled once at construction, so later changes to message leave the stored uimsg as it was.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "uimsg" to message,
            "pageName" to pageName,
            "pageType" to "Account",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
