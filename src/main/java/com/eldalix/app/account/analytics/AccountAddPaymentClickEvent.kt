/*
 * Defines one fixed navigation-click analytics event for the add-payment entry on the account
 * page. It supplies a constant event name, a three-entry payload, a single provider and a single
 * action type through the overridden properties.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class AccountAddPaymentClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * The map is mutable and the property is a var, so a holder of this instance could change the
     * payload before it is read.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "navname" to "My Account | Add Payment",
        "pageName" to "My Account",
        "pageType" to "Account",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
