/*
 * Models the Adobe action event that reports an error on the Save to List page; the caller's
 * message is the only value that differs between instances.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SaveToListPageErrorEvent(error: String): AnalyticsEvent {
    override var eventName: String = "error"
    /**
     * The error string is stored as given under the "error" key, beside the fixed page fields.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
                "action" to "error",
                "error" to error,
                "pageName" to "Save to List",
                "pageType" to "Product Detail"
            )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
