/*
 * Analytics event for a JSON parse error: a Firebase log event named "Error" whose data map holds
 * the message under "content". The secondary constructor uses exception.message.toString(), so a
 * null message becomes the text "null".
 */
package com.eldalix.app.featuresnavigationinfo.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

data class JsonParseException(private val message: String) : AnalyticsEvent {
    override var eventName: String = "Error"
    override var eventData: MutableMap<String, Any>? = mutableMapOf("content" to message)
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_LOG_EVENT)

    constructor(exception: Exception) : this(message = exception.message.toString())
}
