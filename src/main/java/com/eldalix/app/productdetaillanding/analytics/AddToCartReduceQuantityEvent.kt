/*
 * Describes the analytics event for a quantity reduction on the product detail page. It is
 * recorded under cartRemove with the label "Product Detail | Typed", and its map is built once
 * from the constructor arguments.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

class AddToCartReduceQuantityEvent(
    productId: String,
    abTestExp: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String,
    products: ProductsAnalytics,
    productDetailType: String,
) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * Unlike the minus and trash events, this map has neither an action key nor an interactionname
     * key. Here only the cartRemove label marks what kind of reduction happened.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "cartRemove" to "Product Detail | Typed",
        "prodDetailType" to productDetailType,
        "pageName" to "Product Detail | $productId",
        "pageType" to "Product Detail",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "&&products" to getProductsParameterForAnalytics(products),
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)


    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
