/*
 * Describes the Save to List click on the Create New List page as an analytics event. Every value
 * is a constant, so each instance carries the same navigation name, page labels, event name and
 * single provider, and the constructor needs no input.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class CreateNewListPageSaveToListClickEvent() : AnalyticsEvent {
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navName" to "Create New List | Save to List",
        "pageName" to "Create New List",
        "pageType" to "Product Detail"
    )

    override var eventName: String = "navclick"

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
