/*
 * Builds the "espotclick" payload for a department tapped from an espot, sent to Adobe as an
 * action; it carries the department name alone, and the init block, run after the map is created,
 * adds the A/B variant.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class ShopScreenDepartmentSelectionEventForEspot(
    departmentName: String,
    shopView : String,
    isNewShop : Boolean
) : AnalyticsEvent {

    override var eventName: String = "espotclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "espotName" to departmentName,
        "pageName" to "Shop",
        "pageType" to "Shop",
        "abTestName" to "Shop Test Design",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

    init {
        if(isNewShop){
            eventData?.put("abTestExp","Shop Test Design" + " | New")
            eventData?.put("shopView",shopView)
        } else {
            // The old design is tagged "Shop Test Design | Old" and gets no shopView entry.
            eventData?.put("abTestExp",("Shop Test Design" + " | New").replace("New","Old"))
        }
    }
}
