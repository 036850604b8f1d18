/*
 * Describes the tap on the Done button of the geofencing setup "You Are All Set" screen as an
 * Adobe action event. Every value is fixed at compile time.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GeofenceAllSetPageStartShoppingButtonClickEvent: AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "interactionclick")

        // Custom params
        put("interactionname", "Geofencing Setup | Enable Preferences | You Are All Set | Done")
        // These four flags are constant "yes" strings. The class has no constructor parameters, so
        // callers cannot set them per user.
        put("liveActivities", "yes")
        put("locationServices", "yes")
        put("notifications", "yes")
        put("preciseLocation", "yes")

        // Standard params
        put("pageName", "Geofencing Setup | Enable Preferences | You Are All Set")
        put("pageType", "Account")
    }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
