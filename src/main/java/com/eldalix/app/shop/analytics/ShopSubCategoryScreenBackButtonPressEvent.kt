/*
 * Builds the "navclick" payload for the back button on a subcategory screen, sent to Adobe as an
 * action and always tagged with the new A/B variant.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class ShopSubCategoryScreenBackButtonPressEvent(
    category : String,
    subCategory : String
) : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * For example, category "Women" and subCategory "Dresses" give "Shop | Women | Dresses |
     * Back"; no pageName or pageType is set.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Shop" + " | " + category + " | " + subCategory + " | " + "Back",
        "abTestName" to "Shop Test Design",
        "abTestExp" to "Shop Test Design" + " | New"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}
