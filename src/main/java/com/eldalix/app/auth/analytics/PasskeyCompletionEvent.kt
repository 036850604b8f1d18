/*
 * Describes the ui-message analytics record sent by reportPasskeyCompletionEvent when passkey
 * setup completes. Unlike PassKeySetupCompleteEvent it has no pageType, and it is tagged for
 * ANALYTICS_ADOBE as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeyCompletionEvent : AnalyticsEvent {

    override var eventName: String = "uimsg"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "Sign In | Passkey Setup Complete"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
