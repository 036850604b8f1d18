/*
 * Builds a pageload event for a full sheet, whose data always carries a page name and adds a page
 * type only for one click origin.
 */
package com.eldalix.app.bottomtabnavigation.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class OnFullSheetPageLoadEvent(
    val title: String,
    private val clickOrigin: String? = null
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * The map is built once, at construction, from the constructor values, which are already set
     * when this initializer runs.
     */
    override var eventData: MutableMap<String, Any>? = getFullSheetPageLoadEventData()
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    private fun getFullSheetPageLoadEventData(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("pageName", "Shopping Context | ${title}")
            // The match is exact, so a null origin or any other string, such as "from_home",
            // leaves only pageName in the map.
            if (clickOrigin == "from_warehouse")
                put("pageType", "Shopping Context")
        }
    }
}
