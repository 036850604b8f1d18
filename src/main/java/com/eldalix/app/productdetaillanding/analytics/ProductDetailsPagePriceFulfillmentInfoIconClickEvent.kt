/*
 * Builds an Adobe action event for a tap on the price fulfillment info icon, reporting whether the
 * price shown was the warehouse price or the online one.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class ProductDetailsPagePriceFulfillmentInfoIconClickEvent(
    productID: String,
    abTestExp: String,
    isWarehousePrice: Boolean
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * Declared before eventData because property initializers run top to bottom. A true
     * isWarehousePrice gives interactionname "Warehouse Price", and false gives "Online Price".
     */
    private val priceInfo: String = if (isWarehousePrice) {
        "Warehouse Price"
    } else {
        "Online Price"
    }

    /**
     * The boolean itself is never sent; only the label chosen above reaches the map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "interactionname" to priceInfo,
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
