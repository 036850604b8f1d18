/*
 * Describes the Adobe error event for a fulfillment API failure on a product page, recording which
 * fulfillment option was selected.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FulfillmentAPIFailureAnalyticsEvent(
	selectedFulfillmentOption: String,
	productID: String,
) : AnalyticsEvent {
	override var eventName = "error"
	/**
	 * Both arguments are interpolated into strings. For option Delivery and product 42, error
	 * reads Product Detail | Delivery | Fulfillment API Failure and pageName reads Product Detail
	 * | 42.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("error", "Product Detail | $selectedFulfillmentOption | Fulfillment API Failure"),
		Pair("pageName", "Product Detail | $productID"),
		Pair("pageType", "Product Detail")
	)
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(
		AnalyticsProvider.ANALYTICS_ADOBE
	)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
