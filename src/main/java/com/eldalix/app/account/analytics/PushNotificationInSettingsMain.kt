/*
 * Describes an action-type analytics event named "pushnotificationon", sent only to the Adobe
 * provider, with a single navname entry in its payload.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsProvider.ANALYTICS_ADOBE
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.analytics.AnalyticsType.ANALYTICS_TYPE_ACTION

class PushNotificationInSettingsMain : AnalyticsEvent {
    /**
     * The name differs from "navclick" even though the payload uses the navname key that the
     * navclick events share.
     */
    override var eventName = "pushnotificationon"
    override var eventType: List<AnalyticsType>? =
        listOf(ANALYTICS_TYPE_ACTION)
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("navname" to "My Account | Sign Out")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(ANALYTICS_ADOBE)
}
