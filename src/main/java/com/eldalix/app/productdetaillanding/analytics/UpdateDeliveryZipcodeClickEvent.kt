/*
 * Sends a fixed Adobe interaction event when the delivery location is updated from the product
 * detail flow. All values in the map are literals.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class UpdateDeliveryZipcodeClickEvent(abTestExp: String): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Unlike the navclick events, this one uses the lowercase interactionname key. Its value
     * separates the two parts with a bare "|" rather than " | ".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Change Delivery Location|Update Delivery Location",
        "pageName" to "Change Delivery Location",
        "pageType" to "Product Detail"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
