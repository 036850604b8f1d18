/*
 * Describes an action-type "navclick" analytics event for the Privacy Policy link under Everything
 * Else on My Account, sent only to the Adobe provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsProvider.ANALYTICS_ADOBE
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.analytics.AnalyticsType.ANALYTICS_TYPE_ACTION

class PrivacyPolicyClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Besides navname, this payload names the page and page type the tap came from, with the same
     * keys as SignInOrCreateAccountClickEvent.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("navname" to "My Account | Everything Else | Privacy Policy", "pageName" to "My Account", "pageType" to "Account")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(ANALYTICS_TYPE_ACTION)
}
