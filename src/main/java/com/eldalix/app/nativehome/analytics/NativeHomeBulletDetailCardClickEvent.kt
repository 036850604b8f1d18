/*
 * Describes a tap on a bullet detail card as an espotclick action event for Adobe, tagged with the
 * native homepage page name and page type.
 */
package com.eldalix.app.nativehome.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeHomeBulletDetailCardClickEvent(espotName: String?) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "espotName" to (espotName ?: ""),
        "pageName" to "Native App Homepage",
        "pageType" to "NAH"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
