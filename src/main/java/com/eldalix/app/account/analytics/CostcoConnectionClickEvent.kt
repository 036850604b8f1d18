/*
 * Records a tap on an entry in the Everything Else group of My Account as a fixed "navclick"
 * action event for one provider, with menu path and page context.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class CostcoConnectionClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * pageName and pageType name the screen the tap came from, while navname gives the full path
     * of the tapped entry, so both are needed to place the click.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | Everything Else | Costco Connection",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
