/*
 * Fixed navclick event for the get-directions-to-warehouse button on the product detail page, sent
 * to one analytics provider as an action.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class GetDirectionsToWarehouseButtonClickEvent(productId:String): AnalyticsEvent {

    override var eventName: String = "navclick"
    /**
     * Only pageName varies with input: productId "42" yields "Product Detail | 42", and action
     * repeats eventName.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "navName" to "Product Detail | Get Directions to Warehouse",
        "pageName" to "Product Detail | $productId",
        "pageType" to "Product Detail"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
