/*
 * Records a tap on the get-started button of the onboarding bottom sheet. The fixed data matches
 * the close event except for the interaction name.
 */
package com.eldalix.app.geofence.analytics.onboarding

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class GeofenceBottomSheetPageGetStartedButtonClickEvent: AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * "Get Started" in "interactionname" is what separates this click from the close tap. Both
     * events share the "Warehouse Tools" page name and the "Warehouse" page type.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Geofencing Setup | Get Started",
        "pagename" to "Warehouse Tools",
        "pagetype" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
