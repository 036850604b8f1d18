/*
 * Builds an Adobe action event for a click on an espot image with a legend. The action and
 * pageType values are fixed, and the page name is built from the category.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingImageWithLegendEvents(
    espotNameString: String,
    categoryName: String?
) : AnalyticsEvent {

    override var eventName: String = "Native Category Landing Page"
    /**
     * A null categoryName gives the page name "Category | NA".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "espotclick",
        "espotName" to espotNameString,
        "pageName" to "Category | ${categoryName ?: "NA"}",
        "pageType" to "Category"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
