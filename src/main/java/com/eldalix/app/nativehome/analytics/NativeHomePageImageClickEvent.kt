/*
 * Records an image click on the native homepage as an espotclick action for Adobe, carrying the ad
 * id alongside the espot name.
 */
package com.eldalix.app.nativehome.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeHomePageImageClickEvent(espotName: String?, adButlerId: String) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "espotName" to (espotName ?: ""),
        "pageName" to "Native App Homepage",
        "pageType" to "NAH",
        "ADBUTLERID" to adButlerId
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
