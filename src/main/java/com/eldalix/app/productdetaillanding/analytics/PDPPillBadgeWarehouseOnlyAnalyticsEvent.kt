/*
 * Pageload event with no parameters, whose data holds only the warehouse-only pill value and no
 * page name or product ID, sent to one provider as an action type.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PDPPillBadgeWarehouseOnlyAnalyticsEvent: AnalyticsEvent {

    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pdpPill"  to "Warehouse Only"
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
