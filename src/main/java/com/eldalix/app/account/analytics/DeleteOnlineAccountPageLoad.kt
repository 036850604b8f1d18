/*
 * Reports a screen view of the delete online account page as a state-type "pageload" event for one
 * provider, carrying page name and type but no menu path.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class DeleteOnlineAccountPageLoad : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * For a page load, the screen path goes into pageName instead of navname, and the action key
     * repeats the event name.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Account | Delete My Online Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * Uses the state type rather than the action type used by the "navclick" events in this
     * package.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
