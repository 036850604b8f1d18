/*
 * Describes the analytics event for the trash can control that removes the product from the cart
 * on the product detail page. Its properties are built once from the constructor arguments.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

class AddToCartTrashEvent(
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
     * The cartRemove label is the same "Product Detail | Minus" string the minus event sends, so
     * only interactionname ("Remove Cart Trash Can") tells the two apart in the sent data.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "cartRemove" to "Product Detail | Minus",
        "prodDetailType" to productDetailType,
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productId",
        "pageType" to "Product Detail",
        "interactionname" to "Product Detail | Remove Cart Trash Can",
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "&&products" to getProductsParameterForAnalytics(products),
    )

    /**
     * The event goes to the Adobe provider alone and is typed as an action. Both are var
     * properties, so a holder of the event could replace them after construction.
     */
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)


    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
