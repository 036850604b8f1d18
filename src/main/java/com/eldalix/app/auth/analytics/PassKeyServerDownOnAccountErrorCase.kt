/*
 * Describes the ui-message analytics record for the generic Something went wrong sign-in message
 * on My Account, sent by reportServeDownEventOnAccount. Only the action and the message text are
 * included, as an ANALYTICS_ADOBE state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PassKeyServerDownOnAccountErrorCase : AnalyticsEvent {

    override var eventName: String = "uimsg"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "My Account | Sign In | Something went wrong"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
