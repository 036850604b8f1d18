/*
 * Builds the Adobe page-load analytics event for a product's Check Nearby Warehouses page by
 * copying the constructor arguments into a data map with fixed keys.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

class CheckNearbyWarehouseOnPageLoadEvent(
	abTestExp: String,
	pageCrumbs: String,
	pageCrumbsTop: String,
	fullURL: String,
	products: ProductsAnalytics,
	productDetailType: String,
	citiCardStatus: String,
	execRewardStatus: String
) : AnalyticsEvent {
	override var eventName = "pageload"
	/**
	 * The map is built once, when the object is constructed, so the products entry holds whatever
	 * getProductsParameterForAnalytics returns for the given ProductsAnalytics at that moment.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "pageload"),
		Pair("pageName", "Check Nearby Warehouses"),
		Pair("pageType", "Product Detail"),
		Pair("prodDetailType", productDetailType),
		Pair("abTestName", "PDP | Share, List and Image Placement"),
		Pair("abTestExp", abTestExp),
		Pair("pageCrumbsTop", pageCrumbsTop),
		Pair("pageCrumbs", pageCrumbs),
		Pair("fullURL", fullURL),
		Pair("citiCardStatus",citiCardStatus),
		Pair("execRewardStatus",execRewardStatus),
		Pair("&&products", getProductsParameterForAnalytics(products)),
	)
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(
		AnalyticsProvider.ANALYTICS_ADOBE
	)
	/**
	 * Page loads are still tagged with the action type.
	 */
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
