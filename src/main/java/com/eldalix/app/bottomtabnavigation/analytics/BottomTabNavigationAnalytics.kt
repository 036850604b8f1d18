/*
 * Declares the calls that report bottom-bar, full-sheet and header navigation events; callers pass
 * only plain labels, and implementations build the events.
 */
package com.eldalix.app.bottomtabnavigation.analytics

interface BottomTabNavigationAnalytics {
    fun reportBottomBarItemClickEvent(tabItem: String)
    fun reportFullSheetPageLoadEvent(
        title: String,
        clickOrigin: String? = null
    )

    fun reportFullSheetHeaderItemClickEvent(buttonName: String, title: String)
    fun reportSavingsHeaderItemClickEvent()
    fun reportInboxSavingsHeaderItemClickEvent()
}
