/*
 * A fixed analytics navigation event for a click into Sign In & Security from My Account settings,
 * sent to Adobe as a state-type event.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class PassKeyIntroComponentSignInSecurityClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Besides action and navname, the payload adds pageName and pageType, so the click is credited
     * to the My Account page of type Account.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "My Account | Settings | Sign In & Security",
        "pageName" to "My Account",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE,
    )
}
