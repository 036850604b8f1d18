/*
 * Builds the "interactionclick" action payload for Adobe when a shop toggle is used, joining the
 * interaction name and type into one "interactionname" string.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class ShopScreenToggleSelectionClickEvent(
    interactionName : String,
    interactionType : String
) : AnalyticsEvent {

    override var eventName: String =  "interactionclick"
    /**
     * For example, name "View" and type "Grid" give "Shop | View | Grid"; no A/B test fields are
     * set here.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Shop" + " | " + interactionName + " | " + interactionType,
        "pageType" to "Shop",
        "pageName" to "Shop"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}
