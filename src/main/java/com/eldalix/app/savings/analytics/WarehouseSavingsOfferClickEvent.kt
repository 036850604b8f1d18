/*
 * Builds an Adobe navclick action event whose data starts with only the action entry and gains
 * navName when one is supplied.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSavingsOfferClickEvent(navName: String? = null) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Kotlin runs initializers in textual order, so this block sees eventData already built, and a
     * null or empty navName leaves only the action entry.
     */
    init {
        navName?.takeIf { it.isNotEmpty() }?.let {
            eventData?.put("navName", it)
        }
    }
}
