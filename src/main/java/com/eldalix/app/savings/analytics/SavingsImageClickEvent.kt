/*
 * Builds an Adobe navclick action event for an image on the In-Warehouse Savings page, using the
 * image name as the last part of navName.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SavingsImageClickEvent(imageName: String?) : AnalyticsEvent {
    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "navName" to "In-Warehouse Savings | $imageName",
            "pageName" to "In-Warehouse Savings",
            "pageType" to "Warehouse"
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
