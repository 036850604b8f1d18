/*
 * Describes the signIn analytics event for a default login. It is sent as an action-type event to
 * the ANALYTICS_ADOBE provider only.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DefaultSignInEvent: AnalyticsEvent {
    override var eventName: String = "signIn"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * Instead of an action and label pair, the payload records the sign-in method along with a
     * page name and a page type.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "signInMethod" to "Default Login",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
