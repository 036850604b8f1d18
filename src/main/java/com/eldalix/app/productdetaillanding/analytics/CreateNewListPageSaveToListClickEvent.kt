/*
 * Describes the Adobe navigation-click event for pressing Save to List on the Create New List
 * page.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CreateNewListPageSaveToListClickEvent(abTestExp: String): AnalyticsEvent {
	override var eventName = "navclick"
	/**
	 * Every value in this map is a literal, so each instance carries the same data. The navName
	 * value joins the page and the control with a pipe.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "navclick"),
		Pair("navName", "Create New List | Save to List"),
		Pair("pageName", "Create New List"),
		Pair("pageType", "Product Detail"),
	)
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(
		AnalyticsProvider.ANALYTICS_ADOBE
	)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
