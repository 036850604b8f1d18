/*
 * Builds the "navclick" analytics payload for a department tap, sent to Adobe as an action; the
 * init block, which runs after the map initializer, then tags the A/B variant.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class ShopScreenDepartmentSelectionEvent(
    departmentName: String,
    categoryName : String,
    shopView : String,
    isNewShop : Boolean
) : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * Category comes first in "navname": category "Women" and department "Shoes" give "Women |
     * Shoes".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to categoryName + " | " + departmentName,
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
            // The replace turns "Shop Test Design | New" into "Shop Test Design | Old"; no
            // shopView entry is recorded for the old design.
            eventData?.put("abTestExp",("Shop Test Design" + " | New").replace("New","Old"))
        }
    }
}
