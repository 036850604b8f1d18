/*
 * Describes an action-type "navclick" analytics event for choosing Privacy Policy from the
 * settings menu, sent only to the Adobe provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsProvider.ANALYTICS_ADOBE
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.analytics.AnalyticsType.ANALYTICS_TYPE_ACTION

class PrivacyPolicesPageLoad : AnalyticsEvent {
    override var eventName = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(ANALYTICS_TYPE_ACTION)
    /**
     * The value follows the "Settings Menu | item" pattern that the other settings-menu events
     * use.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("navname" to "Settings Menu | Privacy Policy")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(ANALYTICS_ADOBE)
}
