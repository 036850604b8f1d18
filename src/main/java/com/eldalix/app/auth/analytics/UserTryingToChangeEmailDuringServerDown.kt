/*
 * Defines a fixed UI-message analytics event for an email-change click that hit a "Something went
 * wrong" message, sent to one Adobe provider with the state type.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class UserTryingToChangeEmailDuringServerDown : AnalyticsEvent {
    override var eventName = "uimsg"
    /**
     * This text differs from the password variant only in its "Email click" segment, so the two
     * events carry distinct uimsg values.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "My Account | Sign In & Security | Email click | Something went wrong"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
