/*
 * Defines a UI-message analytics event on the My Account page. It carries the displayed text and
 * goes to one provider as an action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DmcSessionExpiredMessageEvent(
    var message: String
) : AnalyticsEvent {
    override var eventName = "uimsg"
    /**
     * The text is stored under "uimsg", the same string as eventName, rather than under the
     * navname or interactionname keys that the click events use.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("uimsg" to message,
            "pageName" to "My Account",
            "pageType" to "Account")


    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
