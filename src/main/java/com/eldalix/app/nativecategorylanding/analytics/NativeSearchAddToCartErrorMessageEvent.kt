/*
 * Describes the Adobe-only "uimsg" action logged when adding to the cart fails, carrying the
 * caller's category data plus a fixed message.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics. This fires when a failure occurs when adding to the cart.
 */
class NativeSearchAddToCartErrorMessageEvent(
    categoryMap: Map<String, String>
) : AnalyticsEvent {

    override var eventName: String = "uimsg"

    override var eventData: MutableMap<String, Any>? = null

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // eventData starts null and is replaced here by a new map, so later edits leave
        // categoryMap untouched.
        eventData = categoryMap.toMutableMap()

        val eventInfoMap = mutableMapOf<String, Any>(
            "uimsg" to "Qty available error"
        )
        // putAll overwrites any "uimsg" entry already in categoryMap with the fixed text.
        eventData?.putAll(eventInfoMap)
    }
}
