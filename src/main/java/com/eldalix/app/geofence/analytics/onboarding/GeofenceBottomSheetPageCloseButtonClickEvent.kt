/*
 * Records a tap on the close button of the onboarding bottom sheet. It shares its name and page
 * values with the sheet's get-started event.
 */
package com.eldalix.app.geofence.analytics.onboarding

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class GeofenceBottomSheetPageCloseButtonClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * Only "interactionname" sets this apart from the get-started click. If the page name or type
     * changes here, the sibling events from the same sheet need the same change.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | X Close",
        "pagename" to "Warehouse Tools",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
