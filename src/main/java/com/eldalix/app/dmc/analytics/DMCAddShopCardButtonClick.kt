/*
 * Builds a click analytics event for a page the caller names, reporting either an interaction
 * click or a navigation click depending on the flag.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCAddShopCardButtonClick(pageName: String, name: String, isInteraction: Boolean = false) :
    AnalyticsEvent {
    override var eventName: String =
        if (isInteraction) "interactionclick" else "navclick"
    /**
     * The flag picks both the event name and the key for the name; for example, name "Add" with
     * true gives interactionclick with interactionname=Add, and with false gives navclick with
     * navname=Add.
     */
    override var eventData: MutableMap<String, Any>? = if (isInteraction)
        mutableMapOf("interactionname" to name, "pageName" to pageName, "pageType" to "Account")
    else
        mutableMapOf("navname" to name, "pageName" to pageName, "pageType" to "Account")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
