/*
 * Reports that the native homepage was not shown and the web homepage was loaded instead, as an
 * Adobe error action.
 */
package com.eldalix.app.nativehome.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeHomePageFailureAnalyticsEvents(
    nativeFlagEnabled: Boolean
) : AnalyticsEvent {

    override var eventName: String = "error"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "error",
        "pageName" to "Web Homepage",
        "pageType" to "Web Homepage",
        "error" to if (!nativeFlagEnabled) "Native Flag Disabled | Load Web Homepage" else "Native Page Failure | Load Web Homepage"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
