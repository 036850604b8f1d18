/*
 * Turns each onboarding step into one analytics event and hands it to Analytics.trackEvent, with
 * one event class per report method. Click, allow and deny reports build their events with no
 * arguments. Every page-load report also reads the last visited page from AnalyticsDataHelper at
 * call time and passes it into the event.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

/**
 * Keeps no state of its own, so report methods can be called in any order and any number of times,
 * each producing one event.
 */
class OnboardingAnalyticsImpl @Inject constructor(
	private val analytics: Analytics,
	private val analyticsDataHelper: AnalyticsDataHelper,
) : OnboardingAnalytics {

	override fun reportLocationPermissionContinueButtonClickEvent() {
		analytics.trackEvent(LocationPermissionContinueButtonClickEvent())
	}

	override fun reportLocationPermissionDeniedEvent() {
		analytics.trackEvent(LocationPermissionDenyClickEvent())
	}

	override fun reportLocationPermissionGrantedEvent() {
		analytics.trackEvent(LocationPermissionAllowClickEvent())
	}

	/**
	 * The previous page is whatever the helper holds when this runs, so calling it before or after
	 * the helper changes decides which page is reported.
	 */
	override fun reportLocationPermissionPageLoadEvent() {
		analytics.trackEvent(LocationPermissionPageLoadEvent(analyticsDataHelper.getLastVisitedPage()))
	}

	override fun reportManualSearchPageLoadEvent() {
		analytics.trackEvent(OnboardingManualSearchPageLoadEvent(analyticsDataHelper.getLastVisitedPage()))
	}

	/**
	 * Uses a different event class from reportNotificationSystemPermissionGrantedEvent, so the two
	 * grants are tracked as separate events.
	 */
	override fun reportNotificationAppPermissionGrantedEvent() {
		analytics.trackEvent(AppNotificationPermissionAllowClickEvent())
	}

	override fun reportNotificationPermissionContinueButtonClickEvent() {
		analytics.trackEvent(NotificationPermissionContinueButtonClickEvent())
	}

	override fun reportNotificationPermissionDeniedEvent() {
		analytics.trackEvent(NotificationPermissionDenyClickEvent())
	}

	override fun reportNotificationPermissionPageLoadEvent() {
		analytics.trackEvent(NotificationPermissionPageLoadEvent(analyticsDataHelper.getLastVisitedPage()))
	}

	override fun reportNotificationSystemPermissionGrantedEvent() {
		analytics.trackEvent(NotificationPermissionAllowClickEvent())
	}

	override fun reportWarehousePageLoadEvent() {
		analytics.trackEvent(WarehousePageLoadEvent(analyticsDataHelper.getLastVisitedPage()))
	}

	override fun reportWarehouseSetClickEvent() {
		analytics.trackEvent(WarehouseSetClickEvent())
	}
}
