/*
 * Describes the Adobe page-load event for the Create New List page, which carries product data
 * along with a fixed page name and type.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

class CreateNewListPageLoadEvent(products: ProductsAnalytics): AnalyticsEvent {
	override var eventName = "pageload"
	/**
	 * The products entry is computed by getProductsParameterForAnalytics once, at construction, so
	 * create the event only after the product data is final.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "pageload"),
		Pair("pageName", "Create New List"),
		Pair("pageType", "Product Detail"),
		Pair("&&products", getProductsParameterForAnalytics(products)),
	)
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(
		AnalyticsProvider.ANALYTICS_ADOBE
	)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
