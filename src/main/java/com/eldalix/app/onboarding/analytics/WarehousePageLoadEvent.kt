/*
 * Builds the page-load event for the onboarding warehouse listing page, naming the page the user
 * came from.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehousePageLoadEvent(
	lastVisitedPage: String,
) : AnalyticsEvent {
	override var eventName: String = "pageload"
	/**
	 * The data is fixed when the object is built; a whitespace-only lastVisitedPage is sent as
	 * "first page", and any other value is sent as given.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "pageload"),
		Pair("pagename", "Onboarding | Location Permissions | Warehouse Listing"),
		// A blank last page means this is the first page shown
		Pair("previousPage", if (lastVisitedPage.isBlank()) "first page" else lastVisitedPage),
	)
	/**
	 * Only the Adobe provider receives it, typed as an action.
	 */
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
