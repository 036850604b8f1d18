/*
 * Builds the Adobe espotclick action event for a product tile's Select Options link from the
 * tile's page name, URL and espot.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SelectOptionsEvent(
    data: ProductTileAnalyticsData,
    navigationSource: NavigationSource,
) : AnalyticsEvent {
    var pageType: String = getPageType(navigationSource)

    override var eventName: String = "espotclick"
    /**
     * The payload's page type comes from getPageType applied to data.pageType, and espotName
     * appends " | Select Options" to the tile's espot, so espot "Deals" gives "Deals | Select
     * Options".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "espotclick",
            "pageName" to data.pageName,
            "pageType" to getPageType(data.pageType),
            "fullURL" to data.fullURL,
            "espotName" to "${data.espot} | Select Options"
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
