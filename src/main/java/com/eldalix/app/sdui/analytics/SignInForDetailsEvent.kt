/*
 * Builds the Adobe espotclick action event for a product tile's Sign In for Details link,
 * combining tile data with a page type derived from the navigation source.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SignInForDetailsEvent(
    data: ProductTileAnalyticsData,
    navigationSource: NavigationSource,
) : AnalyticsEvent {
    var pageType: String = getPageType(navigationSource)

    override var eventName: String = "espotclick"
    /**
     * espotName joins the tile's espot with a fixed label, so espot "Banner" yields "Banner | Sign
     * In for Details".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "espotclick",
            "pageName" to data.pageName,
            "pageType" to pageType,
            "fullURL" to data.fullURL,
            "espotName" to "${data.espot} | Sign In for Details"
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
