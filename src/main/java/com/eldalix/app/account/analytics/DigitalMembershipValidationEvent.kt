/*
 * Records a tap on Membership in the main menu as a "navclick" action event for one provider, with
 * a menu path and no page context.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class DigitalMembershipValidationEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * The action key repeats the event name, as in the page load event, and this event sends no
     * pageName or pageType keys.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "Main Menu | Membership"
    )
}
