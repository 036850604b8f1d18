/*
 * Builds an Adobe action event for a displayed no-internet message, and its data holds only that
 * message under the uimsg key, with no page or action fields.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SavingsNoInternetMessageEvent(noInternetMessage: String) : AnalyticsEvent {

    override var eventName: String = "uimsg"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to noInternetMessage
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
