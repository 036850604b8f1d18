/*
 * Holds the fixed analytics values for an allow tap on the onboarding notification permission
 * modal. They are exposed through AnalyticsEvent for whatever code sends events.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AppNotificationPermissionAllowClickEvent : AnalyticsEvent {
    override var eventName: String = ""
    /**
     * Each instance gets its own new map, so changes a consumer makes to it affect only that
     * event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "notifications" to "yes",
        "action" to "interactionclick",
        "interactionname" to "Onboarding Modal | Notification Permissions | Allow Costco to Send Notifications"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
