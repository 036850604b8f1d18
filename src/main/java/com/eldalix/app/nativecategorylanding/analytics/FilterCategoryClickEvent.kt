/*
 * Adobe action event sent when a category refinement filter is tapped, with a fixed page name and
 * the category link in its text.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FilterCategoryClickEvent(categoryLink: String) : AnalyticsEvent {
    override var eventName: String = "plpCatRefine"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().also {
          it["pageName"] = "Refinement Filters"
          // Example: categoryLink "Shoes" gives "Shop By Category | Shoes results".
          it["plpRefine"] = "Shop By Category | $categoryLink results"}
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
