/*
 * Records the start-shopping tap on the onboarding confirmation page. Its eight fixed entries add
 * four permission flags to the page and interaction names.
 */
package com.eldalix.app.geofence.analytics.onboarding

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class GeofenceAllSetPageStartShoppingButtonClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * The flags for live activities, location services, precise location and notifications are
     * constant "yes" strings that are not read from any state. Every instance therefore reports
     * all four as granted. The "interactionname" value is the page name with the button label
     * appended.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "liveactivities" to "yes",
        "locationservices" to "yes",
        "interactionname" to "Geofencing Setup | Enable Preferences | You Are All Set | Start Shopping",
        "pagename" to "Geofencing Setup | Enable Preferences | You Are All Set",
        "pagetype" to "Warehouse",
        "preciselocation" to "yes",
        "notifications" to "yes"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
