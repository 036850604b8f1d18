/*
 * Describes an Adobe state-type page-load event for an account child web view.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AccountChildWebViewPageLoadEvent(title: String) : AnalyticsEvent {
    override var eventName: String = title
    /**
     * The title given to the constructor is both the event name and the pageName entry, next to
     * the fixed action and pageType values.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("action", "pageload"),
        Pair("pageType", "Account"),
        Pair("pageName", title)
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
