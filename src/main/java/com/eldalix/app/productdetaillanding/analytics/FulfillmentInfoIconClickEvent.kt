/*
 * Describes the Adobe interaction-click event for the information icon in a product's fulfillment
 * section.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FulfillmentInfoIconClickEvent(
	productId: String,
	abTestExp: String
): AnalyticsEvent {
	/**
	 * Both this name and the action entry in eventData use interactionclick rather than navclick.
	 */
	override var eventName = "interactionclick"

	/**
	 * The interactionname key is all lowercase and its value is a fixed literal. Only productId
	 * varies, inside pageName.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "interactionclick"),
		Pair("interactionname", "Information Icon |Fulfillment |"),
		Pair("pageName", "Product Detail | $productId"),
		Pair("pageType", "Product Detail")
	)
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(
		AnalyticsProvider.ANALYTICS_ADOBE
	)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
