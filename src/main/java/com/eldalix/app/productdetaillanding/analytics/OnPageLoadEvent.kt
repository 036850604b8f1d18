/*
 * Builds the pageload event for a product detail page from the page's state. Thirteen fields go
 * into the map first, including the products string from getProductsParameterForAnalytics. Two
 * apply blocks then add optional identifiers and per-channel fulfillment counts, each only when
 * its argument is non-null, so a missing value leaves no key at all rather than a null entry. The
 * event goes to one provider as an action type.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

class OnPageLoadEvent(
    productID: String,
    pageCrumbsTop: String,
    pageCrumbs: String,
    fullURL: String,
    pdpPill: String,
    abTestExp: String,
    citiCardStatus: String,
    execRewardStatus: String,
    prodDetailType: String,
    products: ProductsAnalytics,
    deliveryCount: Int?,
    shippingCount: Int?,
    twoDayDeliveryCount: Int?,
    sameDayDeliveryCount: Int?,
    buyInWarehouseCount: Int?,
    pickUpCount: Int?,
    attributionToken: String?,
    experienceIds: String?,
    entity: String?
) :
    AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * abTestName is a constant label, so only abTestExp varies with the caller.
     */
    override var eventData: MutableMap<String, Any>? =     mutableMapOf<String, Any>(
            "action" to "pageload",
            "pageName" to "Product Detail | $productID",
            "pageType" to "Product Detail",
            "pageCrumbsTop" to pageCrumbsTop,
            "pageCrumbs" to pageCrumbs,
            "pdpPill" to pdpPill,
            "fullURL" to fullURL,
            "abTestName" to "PDP | Share, List and Image Placement",
            "abTestExp" to abTestExp,
            "citiCardStatus" to citiCardStatus,
            "execRewardStatus" to execRewardStatus,
            "prodDetailType" to prodDetailType,
            "&&products" to getProductsParameterForAnalytics(products)
        ).apply {
            // Adding optional parameters only if they are not null
            attributionToken?.let { put("attributionToken", it) }
            experienceIds?.let { put("experienceIds", it) }
            entity?.let { put("entity", it) }
        }.apply {
            // Keys are joined by concatenation: deliveryCount 3 puts "fulfillmentChannelDelivery"
            // to 3, and a count of 0 is still written because only null is skipped.
            deliveryCount?.let { put("fulfillmentChannel". plus("Delivery"), it) }
            shippingCount?.let { put("fulfillmentChannel". plus("Shipping"), it) }
            twoDayDeliveryCount?.let { put("fulfillmentChannel". plus("2DayDelivery"), it) }
            sameDayDeliveryCount?.let { put("fulfillmentChannel". plus("SameDayDelivery"), it ) }
            pickUpCount?.let { put("fulfillmentChannel". plus("PickUp"), it ) }
            buyInWarehouseCount?.let { put("fulfillmentChannel". plus("BuyInWarehouse"), it ) }
        }


    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
