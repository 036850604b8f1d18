/*
 * Builds an Adobe "interactionclick" action event. Its data comes entirely from
 * getSearchCategorySliderButtonClickEventData, given the caller's map and category name.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Native search category slider button click event.
 */
class NativeSearchCategorySliderButtonClick(
    categoryMap: Map<String, String>,
    categoryName: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * toMutableMap copies the helper's result. Later changes to eventData therefore leave the
     * returned map untouched, and the copy satisfies the MutableMap type.
     */
    override var eventData: MutableMap<String, Any>? = getSearchCategorySliderButtonClickEventData(categoryMap, categoryName).toMutableMap()

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
