/*
 * Wraps an exception message as an analytics event named "Error" that carries the message under
 * "content" and is logged only to Firebase.
 */
package com.eldalix.app.translation.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

data class JsonParseException(
    private val message: String
) : AnalyticsEvent {
    override var eventName: String = "Error"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        Pair("content", message)
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_LOG_EVENT)

    /**
     * A null exception message becomes the text "null" through toString.
     */
    constructor(exception: Exception) : this(message = exception.message.toString())
}
