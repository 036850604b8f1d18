/*
 * Builds an Adobe action event with the same shape as the text section event, with action
 * espotclick and with pageName and pageType fixed to Category.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTieredOfferCardEvents(
    espotNameString: String,
) : AnalyticsEvent {
    override var eventName = "Native Category Landing Page"
    /**
     * The template inlines the constant, so an espotNameString of Offers yields the espotName
     * Category | Offers.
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
