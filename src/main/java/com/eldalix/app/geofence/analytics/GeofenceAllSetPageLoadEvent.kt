/*
 * Describes the page view of the geofencing setup "You Are All Set" screen as a parameterless
 * Adobe event with fixed values.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceAllSetPageLoadEvent: AnalyticsEvent {

    override var eventName: String = "pageload"
    /**
     * The action entry repeats eventName. pageName and pageType equal the strings in
     * GeofenceAllSetPageStartShoppingButtonClickEvent, so both events name the same page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "pageload")
        put("pageName", "Geofencing Setup | Enable Preferences | You Are All Set")
        put("pageType", "Account")
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
