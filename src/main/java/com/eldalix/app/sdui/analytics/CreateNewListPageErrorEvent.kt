/*
 * Builds an Adobe action event for an error on the create-new-list page; only the error text comes
 * from the caller.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CreateNewListPageErrorEvent(error: String) : AnalyticsEvent {

    override var eventName: String = "error"

    /**
     * Page name and page type are fixed literals here, not passed through getPageType as in the
     * cart events.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "error",
        "error" to error,
        "pageName" to "Create New List",
        "pageType" to "Product Detail",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
