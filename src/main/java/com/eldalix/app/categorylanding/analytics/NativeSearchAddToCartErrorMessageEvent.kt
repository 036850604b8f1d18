/*
 * Builds an Adobe "uimsg" action event for a quantity error when adding to cart. It carries the
 * caller's entries plus a fixed message.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Native search add to cart error message event.
 */
class NativeSearchAddToCartErrorMessageEvent(
    categoryMap: Map<String, String>,
) : AnalyticsEvent {
    override var eventName: String = "uimsg"

    /**
     * The caller's map is copied, so it is never modified. "uimsg" is written last and replaces
     * any value the caller supplied for that key.
     */
    override var eventData: MutableMap<String, Any>? =
        categoryMap.toMutableMap<String, Any>()
            .apply { putAll(mutableMapOf("uimsg" to "Qty available error")) }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
