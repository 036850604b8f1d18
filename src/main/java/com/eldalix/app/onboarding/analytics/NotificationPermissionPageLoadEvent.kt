/*
 * Builds the page-load analytics event for the onboarding notification permission screen from the
 * name of the page shown before it.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NotificationPermissionPageLoadEvent(lastVisitedPage: String) : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pagename" to "Onboarding | Notification Permissions",
        "previousPage" to lastVisitedPage.ifBlank { "first page" }
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
