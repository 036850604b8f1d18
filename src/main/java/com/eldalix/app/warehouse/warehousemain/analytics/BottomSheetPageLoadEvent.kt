/*
 * Records a state-type "pageload" analytics event for a warehouse bottom sheet, keyed by the
 * warehouse number and sent only to ANALYTICS_ADOBE.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class BottomSheetPageLoadEvent(warehouseNum: Int, departmentName: String) : AnalyticsEvent {
    override var eventName: String = "pageload"

    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        this["action"] = "pageload"
        // The number is stored as an Int rather than text, so this map holds both String and Int
        // values under Any.
        this["warehousenum"] = warehouseNum
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
