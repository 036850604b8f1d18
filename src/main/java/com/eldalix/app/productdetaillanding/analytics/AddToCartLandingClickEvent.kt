/*
 * Builds a cartAdd analytics event for adding to cart from the product detail page, sent to Adobe
 * as an action. It combines fixed A/B test fields, the caller's breadcrumbs, URL and detail type,
 * a products string from a ProductsAnalytics value, and optional tracking entries.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

/**
 * Constructor values are used only to fill eventData at construction and are not stored as
 * properties.
 */
class AddToCartLandingClickEvent(
    productID: String,
    abTestExp: String,
        pageCrumbs: String,
        pageCrumbsTop: String,
        fullURL: String,
        prodDetailType: String,
        products: ProductsAnalytics,
        attributionToken: String?,
        experienceIds: String?,
        entity: String?,
) : AnalyticsEvent {
    override var eventName: String = "cartAdd"
    /**
     * Here "cartAdd" is "Product Detail", unlike the bottom-sheet event's "Added to Cart".
     * mutableMapOf keeps insertion order, so the optional pairs come after "&&products". An
     * attributionToken of "t1" with the other two null adds just "attributionToken" to "t1".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "cartAdd",
        "cartAdd" to "Product Detail",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "prodDetailType" to prodDetailType,
        "pageName" to "Product Detail | $productID",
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
