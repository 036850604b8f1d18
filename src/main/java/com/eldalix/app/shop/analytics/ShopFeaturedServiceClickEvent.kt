/*
 * Describes a featured-service click as an action event sent only to the Adobe provider, with the
 * service name placed at the end of the nav name.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopFeaturedServiceClickEvent(
    featureService: String,
) : AnalyticsEvent {

    override var eventName: String = "navclick"
    /**
     * featureService "Pet Care" gives navname "Shop | Featured Services | Pet Care"; the two
     * abTest entries are fixed.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Shop | Featured Services | $featureService",
        "abTestName" to "Shop Test Design",
        "abTestExp" to "Shop Test Design | New"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
