/*
 * Builds an Adobe action event for an espot click on a tiered offer card of the category landing
 * page. Its data has the same shape as the text section event, and only the espot name changes
 * between instances.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Native category landing tiered offer card espot click events.
 */
class NativeCategoryLandingTieredOfferCardEvents(espotNameString: String) : AnalyticsEvent {
    override var eventName: String = "Native Category Landing Page"

    /**
     * The caller's name follows "Category | ", so "Spring" is sent as "Category | Spring". A fresh
     * map per instance means edits to one event never reach another.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "action" to "espotclick",
            "espotName" to "Category | $espotNameString",
            "pageName" to "Category",
            "pageType" to "Category"
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
