/*
 * Describes a tap on the X close control of a third-level page as an Adobe state event reporting
 * an interaction, not a nav click.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NavHeaderL3CloseClickEvent(
    title: String
) : AnalyticsEvent {
    override var eventName: String = title

    /**
     * Title "Deals" yields pageName "Shopping Context | Deals" and interactionname "Shopping
     * Context | Deals | X Close".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "%s | X Close".format("Shopping Context | $title"),
        "pageName" to "Shopping Context | $title",
        "pageType" to "Shopping Context"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
