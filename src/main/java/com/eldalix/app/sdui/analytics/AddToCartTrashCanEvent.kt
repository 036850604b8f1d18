/*
 * Describes a tap on a product tile's trash-can control as an Adobe action event, built once at
 * construction from the given tile data.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddToCartTrashCanEvent(data: ProductTileAnalyticsData) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * Records the removal under cartRemove with the Trash Can label, while the event name stays
     * the generic interactionclick.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to data.pageName,
        "pageType" to getPageType(data.pageType),
        "interactionname" to "Product Tile Carousel | Trash Can",
        "cartRemove" to getCartInteractionString("Trash Can", data.espot, data.pageType),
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
