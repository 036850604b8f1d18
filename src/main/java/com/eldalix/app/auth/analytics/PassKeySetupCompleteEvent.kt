/*
 * Describes the ui-message analytics record for a finished passkey setup, sent by
 * reportPasskeySetupComplete and tagged for ANALYTICS_ADOBE as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PassKeySetupCompleteEvent : AnalyticsEvent {

    override var eventName: String = "uimsg"

    /**
     * This uimsg text is the same one PasskeyCompletionEvent sends; the extra pageType entry is
     * the only difference in the data.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "uimsg" to "Sign In | Passkey Setup Complete",
        "pageType" to "Account"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
