/*
 * Describes a state-type event for the Adobe provider named "New Features", whose data map is
 * either empty or three fixed entries, chosen once when the event is built.
 */
package com.eldalix.app.apptutorial.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AppTutorialPageLoadEvent(private val featureName: String) :
    AnalyticsEvent {

    override var eventName: String = "New Features"
    /**
     * Filled at construction from combinedNames, which can read featureName because constructor
     * properties are set before this initializer runs.
     */
    override var eventData: MutableMap<String, Any>? = combinedNames()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

    private fun combinedNames(): MutableMap<String, Any> {
        // The name's text is never copied in; it only decides emptiness, and an empty name gives
        // an empty map, not null.
        return if (featureName.isEmpty()) {
            mutableMapOf()
        } else {
            mutableMapOf(
                "action" to "pageload",
                "modalName" to "New Feature Tooltip | Costco Wallet Shop Card Tutorial",
                "pageType" to "Account"
            )
        }
    }

}
