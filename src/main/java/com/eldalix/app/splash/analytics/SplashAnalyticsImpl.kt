/*
 * Reports the splash page-load event to the injected Analytics, creating a fresh event object on
 * each call.
 */
package com.eldalix.app.splash.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SplashAnalyticsImpl @Inject constructor(val analytics: Analytics) :
    SplashAnalytics {
    override fun reportSplashPageLoad() = analytics.trackEvent(SplashAnalyticsPageLoadEvent())
}
