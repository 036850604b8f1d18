/*
 * Describes a category click in the shop as an action event for all providers, with its navigation
 * and page fields built from the constructor arguments.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * The arguments are read only when eventData is built: parentCategory "Home" and subCategory
 * "Kitchen" give navname "Shop | Home | Kitchen" and pageName "Shop | Kitchen".
 */
class ShopCategoryClickEvent(
    parentCategory: String,
    subCategory: String,
    showView: String
) : AnalyticsEvent {

    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Shop | $parentCategory | $subCategory",
        "pageName" to "Shop | $subCategory",
        "pageType" to "Shop",
        "shopView" to showView,
        "abTestName" to "Shop Test Design",
        "abTestExp" to "Shop Test Design | New"
    )
    /**
     * ANALYTICS_ALL sends this click to every provider, whereas the featured-service events name
     * only Adobe.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ALL)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
