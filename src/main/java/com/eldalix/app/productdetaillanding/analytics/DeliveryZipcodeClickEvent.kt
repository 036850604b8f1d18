/*
 * Describes the Adobe navigation-click event for choosing the delivery location in a product's
 * fulfillment section.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DeliveryZipcodeClickEvent(channel: String, productId: String, abTestExp: String): AnalyticsEvent {
	override var eventName = "navclick"
	/**
	 * Only productId reaches the data map, through pageName. For productId 123, pageName reads
	 * Product Detail | 123.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "navclick"),
		Pair("navName", "Product Detail | Fulfillment | Delivery Location"),
		Pair("pageName", "Product Detail | $productId"),
		Pair("pageType", "Product Detail"),
	)
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(
		AnalyticsProvider.ANALYTICS_ADOBE
	)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
