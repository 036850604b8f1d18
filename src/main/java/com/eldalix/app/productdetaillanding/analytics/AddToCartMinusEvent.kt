/*
 * Describes the analytics event for the minus control on the product detail page as a fixed set of
 * properties that the shared AnalyticsEvent contract reads. All values are built once, in property
 * initializers, from the constructor arguments. Those arguments are plain parameters and are not
 * kept as fields.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

class AddToCartMinusEvent(
    productId : String,
    abTestExp : String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String,
    products: ProductsAnalytics,
    productDetailType: String, ) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The label "Product Detail | Minus" goes under the cartRemove key, and pageName becomes
     * "Product Detail | 123" for productId "123".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "cartRemove" to "Product Detail | Minus",
        "prodDetailType" to productDetailType,
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productId",
        "pageType" to "Product Detail",
        "interactionname" to "Product Detail | Add to Cart Minus",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "&&products" to getProductsParameterForAnalytics(products)
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)


    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
