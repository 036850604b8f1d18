/*
 * Describes the analytics event for the sticky add-to-cart button on the product detail page.
 * Unlike the other events here, both eventName and the action key are cartAdd rather than
 * interactionclick. The map also has no pageType or interactionname entries. Optional attribution
 * values join the map only when they are non-null.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

/**
 * The parameter order differs from the plus event: prodDetailType comes before products, so
 * positional callers must follow this order.
 */
class AddToCartStickyClickEvent(
    productID: String,
    abTestExp : String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    fullURL: String,
    prodDetailType: String,
    products: ProductsAnalytics,
    attributionToken: String?,
    experienceIds: String?,
    entity: String?
    ) : AnalyticsEvent {
    override var eventName: String = "cartAdd"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "cartAdd", // Explicit action type
        "cartAdd" to "Product Detail | Sticky Button", // Explicit label
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "prodDetailType" to prodDetailType,
        "pageName" to "Product Detail | $productID",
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
