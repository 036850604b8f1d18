/*
 * Describes the ui-message analytics record for a failed passkey sign-in reached from My Account.
 * It carries only the action and the message text, with no page fields, and is tagged for
 * ANALYTICS_ADOBE as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PassKeyInvalidErrorCaseForAccount : AnalyticsEvent {

    override var eventName: String = "uimsg"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "My Account | Sign In | Unable to sign in with Passkey"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
