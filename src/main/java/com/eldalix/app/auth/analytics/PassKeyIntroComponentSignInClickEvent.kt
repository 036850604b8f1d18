/*
 * A fixed analytics navigation event for a click into Account | Sign In & Security, sent to Adobe
 * as a state-type event.
 */
package com.eldalix.app.auth.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
internal class PassKeyIntroComponentSignInClickEvent: AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * This navname stops at Sign In & Security and has no page fields, unlike the settings click
     * event, which adds pageName and pageType.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "Account | Sign In & Security"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
