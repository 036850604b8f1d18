/*
 * Describes an action-type click event for the Adobe provider, whose only data entry,
 * interactionname, holds the label passed to the constructor.
 */
package com.eldalix.app.apptutorial.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FeatureHighlightDialogButtonClickEvent(featureName: String) :
    AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * reportFeatureHighlightDialogButtonClickEvent passes the whole pipe-joined label, for example
     * "New Features | A | Close".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "interactionname" to featureName
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
