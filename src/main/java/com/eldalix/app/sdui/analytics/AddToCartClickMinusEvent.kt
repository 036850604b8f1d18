/*
 * Describes a tap on a product tile's minus control as an Adobe action event, built once at
 * construction from the given tile data. It is reported under the generic interactionclick name.
 * The removal itself is carried in the cartRemove entry, labelled Minus, next to a fixed
 * interaction name.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddToCartClickMinusEvent(data: ProductTileAnalyticsData) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to data.pageName,
        "pageType" to getPageType(data.pageType),
        "interactionname" to "Product Tile Carousel | Minus",
        "cartRemove" to getCartInteractionString("Minus", data.espot, data.pageType),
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
