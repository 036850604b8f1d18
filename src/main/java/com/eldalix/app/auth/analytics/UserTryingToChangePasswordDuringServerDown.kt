/*
 * Defines a fixed UI-message analytics event for a password-change click that hit a "Something
 * went wrong" message, sent to Adobe with the state type.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class UserTryingToChangePasswordDuringServerDown : AnalyticsEvent {
    override var eventName = "uimsg"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "My Account | Sign In & Security | Password click | Something went wrong"
    )
    /**
     * The provider and type lists are nullable vars, so a caller can replace or clear them per
     * instance; by default each holds one entry.
     */
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
