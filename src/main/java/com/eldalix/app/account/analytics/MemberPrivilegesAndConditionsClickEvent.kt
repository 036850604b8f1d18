/*
 * Defines a "navclick" action event for the member privileges and conditions link, and adds a page
 * name and page type to the navname.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MemberPrivilegesAndConditionsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"

    /**
     * The navname is a path split by " | " that starts at "My Account".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | About | Member Privileges & Conditions",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
