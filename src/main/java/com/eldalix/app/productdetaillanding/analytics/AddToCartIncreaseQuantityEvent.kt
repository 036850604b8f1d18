/*
 * Builds an interactionclick analytics event for the product detail page whose cartAdd value is
 * "Product Detail | Typed". It holds fixed page and A/B test fields, the caller's breadcrumbs, URL
 * and detail type, a products string derived from a ProductsAnalytics value, and up to three
 * optional tracking entries.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

/**
 * Constructor values are read only to build eventData and are not kept as properties.
 */
class AddToCartIncreaseQuantityEvent(
    productId: String,
    abTestExp: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String,
        products: ProductsAnalytics,
        productDetailType: String,
    attributionToken: String?,
    experienceIds: String?,
    entity: String?,
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * This map has no "action" key, unlike the sibling add-to-cart events. The "&&products" value
     * is computed once here by getProductsParameterForAnalytics(products). The optional pairs are
     * spread in last, so with only entity "e1" given, the map ends with "entity" to "e1" and has
     * no token or experience keys.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "cartAdd" to "Product Detail | Typed",
        "prodDetailType" to productDetailType,
        "pageName" to "Product Detail | $productId",
        "pageType" to "Product Detail",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "&&products" to getProductsParameterForAnalytics(products),
        // Optional entries, included only when non-null
        *listOfNotNull(
            attributionToken?.let { "attributionToken" to it },
            experienceIds?.let { "experienceIds" to it },
            entity?.let { "entity" to it },
        ).toTypedArray()
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
