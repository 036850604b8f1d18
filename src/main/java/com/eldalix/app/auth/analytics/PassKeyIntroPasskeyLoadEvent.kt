/*
 * Describes the page-load analytics record for the My Account passkeys page. It is sent by
 * reportPasskeyIntroScreenEvent and tagged for ANALYTICS_ADOBE as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PassKeyIntroPasskeyLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * The eventName above repeats the action entry here; every event shown keeps the two equal, so
     * change both together.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "My Account | Passkeys",
        "pageType" to "Account"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
