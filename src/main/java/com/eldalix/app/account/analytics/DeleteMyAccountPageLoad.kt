/*
 * Reports reaching Delete My Account from the settings menu as a "navclick" action, not as a
 * state-type page load, for one provider.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class DeleteMyAccountPageLoad : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * The path starts at the Settings Menu, and no pageName or pageType keys are sent, so only the
     * tapped item identifies the event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Settings Menu | Delete My Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
