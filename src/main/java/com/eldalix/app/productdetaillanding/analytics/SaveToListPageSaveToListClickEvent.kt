/*
 * Builds a fixed Adobe action event for the save-to-list control on the product detail page. Every
 * map value is a literal, so each instance reports the same payload.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class SaveToListPageSaveToListClickEvent(abTestExp: String): AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The navName value joins the page name and the control name with " | ", giving "Save to List
     * | Save to List".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navName" to "Save to List | Save to List",
        "pageName" to "Save to List",
        "pageType" to "Product Detail"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
