/*
 * Describes an action-type click event for the Adobe provider that records which tooltip button
 * was pressed, alongside a fixed page name and page type.
 */
package com.eldalix.app.apptutorial.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NewFeatureToolTipClickEvent(featureName: String) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The button name from reportNewFeatureToolTipClickEvent becomes interactionname, while "My
     * Account" and "Account" never change.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "interactionname" to featureName,
        "pageName" to "My Account",
        "pageType" to "Account"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
