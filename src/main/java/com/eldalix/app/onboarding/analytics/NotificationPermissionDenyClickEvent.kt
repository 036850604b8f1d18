/*
 * Holds the analytics values recorded for a don't allow tap on the onboarding notification
 * permission modal.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NotificationPermissionDenyClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "notifications" to "no",
        "action" to "interactionclick",
        "interactionname" to "Onboarding Modal | Notification Permissions | Don't Allow"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
