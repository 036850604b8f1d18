/*
 * Describes a plain cart-add tap on a product tile as an Adobe action event. Every entry is
 * computed once, at construction, from the ProductTileAnalyticsData passed in; the product string
 * comes from running the tile's product data through two helpers in turn.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddToCartClickEvent(data: ProductTileAnalyticsData) : AnalyticsEvent {

    override var eventName: String = "cartAdd"

    /**
     * The empty first argument to getCartInteractionString marks this as the unlabelled add. The
     * plus, minus, typed and trash-can events pass their own label instead.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "cartAdd",
        "pageName" to data.pageName,
        "pageType" to getPageType(data.pageType),
        "cartAdd" to getCartInteractionString("", data.espot, data.pageType),
        "pageCrumbsTop" to data.pageCrumbsTop,
        "pageCrumbs" to data.pageCrumbs,
        "fullURL" to data.fullURL,
        "&&products" to getProductsParameterForAnalytics(
            productData = getProductCarouselInfoForAnalytics(data.productData),
            isCartInteraction = true,
        ),
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
