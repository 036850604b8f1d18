/*
 * Builds the Adobe navigation-click payload for the Create New List button on the Save to List
 * page. The payload is entirely fixed text, with no product ID in it.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * User tapped Create New List CTA on Save-to-List page.
 */
class SaveToListPageCreateNewListClickEvent(
    abTestExp: String
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * pageName is "Save to List" while pageType stays "Product Detail", so this page is grouped
     * with the product detail pages.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navName" to "Save to List | Create New List",
        "pageName" to "Save to List",
        "pageType" to "Product Detail"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
