/*
 * Records the load of the onboarding confirmation page as a fixed event. Every instance carries
 * the same name, three data entries and one provider.
 */
package com.eldalix.app.geofence.analytics.onboarding

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class GeofenceAllSetPageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"

    /**
     * Only "pagename" identifies the page. The click event on this page reuses the same page name
     * and type, so changes to them should be made in both classes.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pagename" to "Geofencing Setup | Enable Preferences | You Are All Set",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
