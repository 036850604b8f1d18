/*
 * Reports a quantity change on a product tile as an Adobe action event, choosing the cart key and
 * its label from two flags on the tile data. The fixed entries go in first. Then apply adds the
 * cart entry and the shared page and product entries, all once at construction.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddToCartHandTypedEvent(data: ProductTileAnalyticsData) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "interactionclick",
        "pageName" to data.pageName,
        "pageType" to getPageType(data.pageType),
        "interactionname" to "Product Tile Carousel | Add to Cart Typed",
    ).apply {
        // Direction picks the key: an increase goes to cartAdd and anything else to cartRemove, so
        // exactly one of the two keys is present.
        if (data.isQuantityIncreased) {
            // Entry method picks the label: manual entry gives Typed, otherwise Plus. For example,
            // a decrease that was not typed records cartRemove with the Plus label.
            if (data.isManuallyEntered) {
                put("cartAdd", getCartInteractionString("Typed", data.espot, data.pageType))
            } else {
                put("cartAdd", getCartInteractionString("Plus", data.espot, data.pageType))
            }
        } else {
            if (data.isManuallyEntered) {
                put("cartRemove", getCartInteractionString("Typed", data.espot, data.pageType))
            } else {
                put("cartRemove", getCartInteractionString("Plus", data.espot, data.pageType))
            }
        }
        // These entries are added after the cart key, holding the same page and product values the
        // other cart events carry.
        put("pageCrumbsTop", data.pageCrumbsTop)
        put("pageCrumbs", data.pageCrumbs)
        put("fullURL", data.fullURL)
        put(
            "&&products",
            getProductsParameterForAnalytics(
                productData = getProductCarouselInfoForAnalytics(data.productData),
                isCartInteraction = true,
            ),
        )
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
