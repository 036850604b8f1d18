/*
 * Builds the Adobe action payload sent when a video on the product detail page is tapped, keyed by
 * product ID. It uses "videoClick" as both the event name and a payload key instead of the
 * "interactionclick" shape, and carries no experiment fields.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics fired when user taps a video on PDP.
 */
class ProductDetailsVideoClickEvent(
    productID: String,
    abTestExp: String
) : AnalyticsEvent {
    override var eventName: String = "videoClick"
    /**
     * The click flag is stored as the string "1", alongside the usual page name and type.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "videoClick" to "1",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
