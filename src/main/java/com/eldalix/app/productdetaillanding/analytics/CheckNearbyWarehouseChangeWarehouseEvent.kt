/*
 * Builds the analytics payload recorded when the user taps Change Warehouse on the Check Nearby
 * Warehouses page. Constructor arguments are placed into a fixed map at construction, next to
 * constant labels, and the product data goes into the "&&products" entry through
 * getProductsParameterForAnalytics. The event is sent to Adobe as an action.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

/**
 * Analytics event fired when the user taps "Change Warehouse" on the Check Nearby Warehouses page.
 */
class CheckNearbyWarehouseChangeWarehouseEvent(
    abTestExp: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String,
    products: ProductsAnalytics,
    productDetailType: String,
    citiCardStatus: String,
    execRewardStatus: String
) : AnalyticsEvent {
    /**
     * Matches the "action" entry below, so a change to one should be made to the other as well.
     */
    override var eventName: String = "interactionclick"
    /**
     * Values are captured once when the object is built, and the map is mutable, so keys can still
     * be added or overwritten before sending.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Check Nearby Warehouse | Change Warehouse",
        "pageName" to "Check Nearby Warehouses",
        "pageType" to "Product Detail",
        "prodDetailType" to productDetailType,
        "abTestName" to  "PDP | Share, List and Image Placement",
        "abTestExp" to  abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "citiCardStatus" to citiCardStatus,
        "execRewardStatus" to execRewardStatus,
        "&&products" to getProductsParameterForAnalytics(products)
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
