/*
 * Describes an Adobe action event, named espotclick, for a click on an espot card on the search
 * results page. All properties are set where they are declared, and a null espot name is stored as
 * an empty string.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchBulletDetailCardClickEvent(
    espotName: String?,
) : AnalyticsEvent {
    override var eventName = "espotclick"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "espotName" to (espotName ?: ""),
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
