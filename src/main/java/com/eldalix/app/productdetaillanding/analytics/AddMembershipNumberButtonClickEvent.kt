/*
 * Builds a navclick analytics event whose navName marks the Add Membership Number action on a
 * product detail page, sent only to the Adobe provider as an action.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddMembershipNumberButtonClickEvent(
    productID: String,
    abTestExp: String,
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The map is built once at construction, and only productID is interpolated: a productID of
     * 123 gives pageName "Product Detail | 123".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "navName" to "Product Detail | Add Membership Number"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
