/*
 * Records the bottom sheet being shown as a page-load event. Its page values match the sheet's
 * click events and add the modal's name.
 */
package com.eldalix.app.geofence.analytics.onboarding

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class GeofenceBottomSheetPageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"

    /**
     * "modalName" appears only in this event and uses camel case, unlike the lowercase page keys
     * beside it. Any key lookup must use that exact casing.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "modalName" to "Geofencing Setup",
        "pagename" to "Warehouse Tools",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
