/*
 * Wraps an exception message as an analytics event named "Exception", with the message under the
 * "content" key, sent only to the Firebase provider as a log event.
 */
package com.eldalix.app.common.logger

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Log exception to firebase as a log event carrying the exception message.
 */
class ExceptionLogEvent(exceptionMessage: String) : AnalyticsEvent {
    override var eventName = "Exception"
    override var eventData: MutableMap<String, Any>? = mutableMapOf("content" to exceptionMessage)
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_LOG_EVENT)

}
