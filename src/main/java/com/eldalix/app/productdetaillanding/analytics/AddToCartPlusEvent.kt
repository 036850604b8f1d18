/*
 * Describes the analytics event for the plus control on the product detail page. Its property map
 * is built once at construction, and three keys join it only when their arguments are non-null.
 * Unlike the minus event, the map has no action key.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

class AddToCartPlusEvent(
    productId : String,
    abTestExp : String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String,
    products: ProductsAnalytics,
    productDetailType: String,
    attributionToken: String?,
    experienceIds: String?,
    entity: String?
    ) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "cartAdd" to "Product Detail | Plus",
        "prodDetailType" to productDetailType,
        "pageName" to "Product Detail | $productId",
        "pageType" to "Product Detail",
        "interactionname" to "Product Detail | Add to Cart Plus",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "&&products" to getProductsParameterForAnalytics(products),
        *listOfNotNull(
            attributionToken?.let { "attributionToken" to it },
            experienceIds?.let { "experienceIds" to it },
            entity?.let { "entity" to it }
        ).toTypedArray()
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)


    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
