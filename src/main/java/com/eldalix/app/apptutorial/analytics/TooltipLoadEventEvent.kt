/*
 * Describes a state-type event for the Adobe provider whose data holds a single modalName entry
 * taken from the constructor argument.
 */
package com.eldalix.app.apptutorial.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class TooltipLoadEventEvent(buttonName: String) : AnalyticsEvent {
    override var eventName: String = ""
    /**
     * reportTooltipLoadEvent passes its fixed modal label here, so every event of this type
     * carries the same modalName.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>("modalName" to buttonName)

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
