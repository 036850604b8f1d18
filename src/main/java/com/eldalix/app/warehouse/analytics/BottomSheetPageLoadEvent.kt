/*
 * Builds a state-type page-load event for the Adobe provider from the warehouse number it is
 * given.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class BottomSheetPageLoadEvent(warehouseNumber: Int, departmentName: String) : AnalyticsEvent {
    override var eventName: String = AnalyticsConstants.Action.PAGE_LOAD
    /**
     * The ACTION entry repeats eventName, and the warehouse number goes in as an Int rather than
     * text, so 42 is stored as 42, not "42".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        AnalyticsConstants.ContextDataKeys.ACTION to AnalyticsConstants.Action.PAGE_LOAD,
        AnalyticsConstants.ContextDataKeys.WAREHOUSE_NUM to warehouseNumber,
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
