/*
 * Builds a navclick action event for a button in a full-sheet header, labelled by sheet title and
 * then button name.
 */
package com.eldalix.app.bottomtabnavigation.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class OnFullSheetHeaderItemClickedEvent(buttonName: String, title: String) : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // The label puts the title first, although the constructor takes buttonName first:
        // buttonName "Close" with title "Cart" gives "Cart | Close".
        put("navname", "$title | $buttonName" )
    }
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
