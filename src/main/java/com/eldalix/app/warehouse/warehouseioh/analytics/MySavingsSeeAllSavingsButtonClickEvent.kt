/*
 * Fixed navclick action, sent to the Adobe provider, for the See All Savings button.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MySavingsSeeAllSavingsButtonClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * pageName differs from the one used by the other two savings click events, so this click is
     * attributed to a separately named page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "My In-Warehouse Savings",
        "pageType" to "Warehouse",
        "navname" to "See All Savings"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
