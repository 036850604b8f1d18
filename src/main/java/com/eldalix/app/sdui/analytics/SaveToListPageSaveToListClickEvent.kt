/*
 * Models the Adobe action event sent when the Save to List button on the Save to List page is
 * tapped; only its navName differs from the Create New List event.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SaveToListPageSaveToListClickEvent: AnalyticsEvent {
    /**
     * All values are fixed at construction, so any two instances are interchangeable.
     */
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "navName" to "Save to List | Save to List",
            "pageName" to "Save to List",
            "pageType" to "Product Detail"
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
