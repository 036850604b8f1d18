package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

/**
 * Analytics event fired when the user taps "Check Nearby Warehouses" on the product detail page.
 *
 * | key              | value                                                   |
 * |---|---------------------------------------------------------|
 * | action           | navclick                                                |
 * | navName          | Product Detail \| Fulfillment \| Check Nearby Warehouses |
 * | pageType         | Product Detail                                          |
 * | pageName         | Product Detail \| {productId}                           |
 * | prodDetailType   | {productDetailType}                                     |
 * | abTestName       | PDP \| Share, List and Image Placement                  |
 * | abTestExp        | {abTestExp}                                             |
 */
class CheckNearbyWarehouseNameClickedEvent(
    productId: String,
    abTestExp: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String,
    products: ProductsAnalytics,
    productDetailType: String,
    citiCardStatus: String,
    execRewardStatus: String,
) : AnalyticsEvent {
    /**
     * eventName and the "action" entry are both "navclick", so change both together.
     */
    override var eventName: String = "navclick"
    /**
     * pageName joins a fixed prefix with the product ID, so "123" gives "Product Detail | 123".
     * navName and pageType are constant for every instance. getProductsParameterForAnalytics is
     * called once, at construction, and its result is stored under "&&products".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navName" to "Product Detail | Fulfillment | Check Nearby Warehouses",
        "pageType" to "Product Detail",
        "pageName" to "Product Detail | " + productId,
        "prodDetailType" to  productDetailType,
        "abTestName" to  "PDP | Share, List and Image Placement",
        "abTestExp" to  abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "citiCardStatus" to citiCardStatus,
        "execRewardStatus" to execRewardStatus,
        "&&products" to getProductsParameterForAnalytics(products)
    )
    /**
     * Each list holds a single entry: one provider and one event type.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
