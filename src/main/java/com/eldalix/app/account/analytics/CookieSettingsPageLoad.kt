/*
 * Reports opening cookie settings as a "navclick" action, not as a state-type page load, and sends
 * only a menu path to one provider.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class CookieSettingsPageLoad : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * Holds a single key: unlike the My Account clicks, it sends no pageName or pageType, and its
     * path starts at the Settings Menu.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Settings Menu | Cookie Settings"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
