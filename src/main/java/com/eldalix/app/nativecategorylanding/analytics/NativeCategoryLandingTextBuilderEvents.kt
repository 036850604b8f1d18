/*
 * Builds an Adobe action event recording an espotclick action, a Category-prefixed espotName, and
 * pageName and pageType looked up in the category map with Category as fallback.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTextBuilderEvents(
    espotNameString: String,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
) : AnalyticsEvent {
    override var eventName = "Native Category Landing Page"
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    private var pageName = "Category"
    private var pageType = "Category"

    /**
     * This block must stay between the pageName and pageType fields and eventData, because Kotlin
     * runs initializers in source order; if eventData moved above it, eventData would capture the
     * Category defaults.
     */
    init {
        pageName = categoryMap.getNonEmptyOrDefault("pageName", "Category")
        pageType = categoryMap.getNonEmptyOrDefault("pageType", "Category")
    }

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "espotclick",
        "espotName" to "${"Category"} | $espotNameString",
        "pageName" to pageName,
        "pageType" to pageType,
    )
}
