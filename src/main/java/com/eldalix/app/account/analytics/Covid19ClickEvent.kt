/*
 * Records a tap on the Covid-19 information entry in the Everything Else group of My Account as a
 * fixed "navclick" action for one provider.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class Covid19ClickEvent : AnalyticsEvent {
    /**
     * The name "navclick" is paired with the action type below, and the map adds the path of the
     * tapped item plus the My Account page name and type.
     */
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | Everything Else | Covid-19 Information",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
