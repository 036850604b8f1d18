/*
 * Builds the list-add analytics event fired when a product tile's heart icon is tapped. It takes
 * the page context, an espot value, a navigation source and product data. The navigation source
 * feeds two helpers: one gives the page type, the other gives the listAdd value, which is called
 * with an empty first argument.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class HeartIconClickEvent(pageName: String, pageCrumbsTop: String, pageCrumbs: String, fullURL: String, espot: String, navigationSource: NavigationSource, products: SaveToListPageAnalytics) : AnalyticsEvent {
    /**
     * Must stay above eventData: property initializers run top to bottom, so the map below reads
     * pageType only after it has been computed.
     */
    val pageType: String = getPageType(navigationSource)

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "listAdd",
        "pageName" to pageName,
        "pageType" to pageType,
        "listAdd" to getCartInteractionString("", espot, navigationSource),
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "&&products" to getProductsParameterForAnalytics(products)
    )

    override var eventName: String = "listAdd"

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
