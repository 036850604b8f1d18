/*
 * Builds an Adobe action event for the See Results tap on the refinement filters page, and adds
 * the applied refinements only when a non-empty string is passed.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFilterAppliedAnalyticsEvent(plpRefine: String) :
    AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "See Results",
        "pageType" to "Search",
        "pageName" to "Refinement Filters"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        if (plpRefine.isNotEmpty()) {
            // Trims, drops one leading comma, then trims again, so " , Color:Red" is stored as
            // "Color:Red"; a blank " " passes the isNotEmpty check and is stored as "".
            eventData?.put("plpRefine", plpRefine.trim().removePrefix(",").trim())
        }
    }
}
