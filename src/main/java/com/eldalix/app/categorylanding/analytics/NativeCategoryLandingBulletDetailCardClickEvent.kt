package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event when a native category landing bullet/detail card is clicked.
 *
 * Includes `espotName` from [espotTitle].
 */
class NativeCategoryLandingBulletDetailCardClickEvent(
    espotTitle: String?,
) : AnalyticsEvent {

    /**
     * A null espotTitle is sent as an empty espotName, so the key is present in every event of
     * this type.
     */
    override var eventName: String = "espotclick"
    /** Flat analytics map for Adobe attributes, e.g. `espotName` from the tapped title. */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Native Category Landing Page",
        "pageType" to "Category",
        "espotName" to (espotTitle ?: ""),
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    /**
     * Sent as an action event, while the search results event is sent as a state event.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
