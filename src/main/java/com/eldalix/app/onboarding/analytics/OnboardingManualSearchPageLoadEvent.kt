/*
 * Builds the page-load event for the onboarding warehouse search page, recording which page the
 * user came from.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class OnboardingManualSearchPageLoadEvent(
	lastVisitedPage: String
) : AnalyticsEvent {
	override var eventName: String = "pageload"
	/**
	 * The map is filled once at construction; a blank lastVisitedPage such as "   " becomes "first
	 * page", and any other value is sent unchanged.
	 */
	override var eventData: MutableMap<String, Any>? = mutableMapOf(
		Pair("action", "pageload"),
		Pair("pagename", "Onboarding | Location Permissions | Warehouse Search"),
		// A blank last page means this is the first page shown
		Pair("previousPage", if (lastVisitedPage.isBlank()) "first page" else lastVisitedPage)
	)
	/**
	 * Sent to the Adobe provider alone and typed as an action.
	 */
	override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
	override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
