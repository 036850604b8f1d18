/*
 * Describes the Adobe error event for the Create New List page, sent with the action type.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CreateNewListPageErrorEvent(error: String, abTestExp: String): AnalyticsEvent {
	override var eventName = "error"
	/**
	 * The data map takes error from the caller, while pageName and pageType are fixed literals.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "error"),
		Pair("error", error),
		Pair("pageName", "Create New List"),
		Pair("pageType", "Product Detail"),
	)
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(
		AnalyticsProvider.ANALYTICS_ADOBE
	)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
