/*
 * Builds a fixed Adobe action event for the native category landing page, with action espotclick
 * and with pageName and pageType both set to Category.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTextSectionEvents(
    espotNameString: String,
) : AnalyticsEvent {
    override var eventName = "Native Category Landing Page"
    /**
     * espotName is the literal Category, then a pipe, then the argument, so Deals gives Category |
     * Deals.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "espotclick",
        "espotName" to "${"Category"} | $espotNameString",
        "pageName" to "Category",
        "pageType" to "Category",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
