/*
 * Describes the analytics record for tapping Resume Passkey Set Up on the My Account page. It is a
 * navclick action with a nav name plus page name and type, tagged for ANALYTICS_ADOBE as a state
 * event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PassKeyIntroResumePasskeyClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navname" to "My Account | Resume Passkey Set Up",
        "pageName" to "My Account",
        "pageType" to "Account"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
