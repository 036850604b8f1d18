/*
 * Describes an action-type analytics event named "uimsg", sent only to the Adobe provider, whose
 * payload carries the no-connection message text for the My Account screen.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsProvider.ANALYTICS_ADOBE
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.analytics.AnalyticsType.ANALYTICS_TYPE_ACTION

class NoInternetPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The data key matches eventName. Each new instance builds its own mutable map, so changes to
     * one event's data never reach another.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("uimsg" to "My Account | No Internet Connection")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(ANALYTICS_TYPE_ACTION)
}
