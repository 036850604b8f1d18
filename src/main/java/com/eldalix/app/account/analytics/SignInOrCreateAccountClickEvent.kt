/*
 * Describes an action-type "navclick" analytics event for the Sign In or Create Account entry on
 * My Account, sent only to the Adobe provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsProvider.ANALYTICS_ADOBE
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.analytics.AnalyticsType.ANALYTICS_TYPE_ACTION

class SignInOrCreateAccountClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The navname gives the menu path, while pageName and pageType name the screen the tap came
     * from, as in PrivacyPolicyClickEvent.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("navname" to "My Account | Sign In or Create Account", "pageName" to "My Account", "pageType" to "Account")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(ANALYTICS_TYPE_ACTION)
}
