/*
 * Builds the list-remove analytics event for a heart icon tap that takes a product off a list. It
 * mirrors HeartIconClickEvent field for field, except that the action, the data key and the event
 * name are all "listRemove". The page type and the interaction value are again derived from the
 * navigation source.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class HeartIconClickRemoveEvent(pageName: String, pageCrumbsTop: String, pageCrumbs: String, fullURL: String, espot: String, navigationSource: NavigationSource, products: SaveToListPageAnalytics) : AnalyticsEvent {
    /**
     * Declared before eventData because initializers run in order; moved below it, the map would
     * read pageType before it is set.
     */
    val pageType: String = getPageType(navigationSource)

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "listRemove",
        "pageName" to pageName,
        "pageType" to pageType,
        "listRemove" to getCartInteractionString("", espot, navigationSource),
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "&&products" to getProductsParameterForAnalytics(products)
    )

    override var eventName: String = "listRemove"

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
