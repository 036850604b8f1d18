/*
 * Turns each report call into its matching event object and hands it to the injected Analytics
 * tracker, one event per call, with no state of its own.
 */
package com.eldalix.app.bottomtabnavigation.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The single injected instance is shared by every caller, and the tracker is its only field.
 */
@Singleton
class BottomTabNavigationAnalyticsImpl @Inject constructor(val analytics: Analytics) :
    BottomTabNavigationAnalytics {
    override fun reportBottomBarItemClickEvent(tabItem: String) {
        analytics.trackEvent(OnBottomBarClickedEvent(tabItem))
    }

    /**
     * An override cannot declare defaults, so callers that omit clickOrigin get the interface
     * default of null, which is passed on unchanged.
     */
    override fun reportFullSheetPageLoadEvent(
        title: String,
        clickOrigin: String?
    ) {
        analytics.trackEvent(OnFullSheetPageLoadEvent(title, clickOrigin))
    }

    override fun reportFullSheetHeaderItemClickEvent(buttonName: String, title: String) {
        analytics.trackEvent(OnFullSheetHeaderItemClickedEvent(buttonName, title))
    }

    override fun reportSavingsHeaderItemClickEvent() {
        analytics.trackEvent(OnSavingsHeaderClickedEvent())
    }

    override fun reportInboxSavingsHeaderItemClickEvent() {
        analytics.trackEvent(OnInboxSavingsHeaderClickedEvent())
    }
}
