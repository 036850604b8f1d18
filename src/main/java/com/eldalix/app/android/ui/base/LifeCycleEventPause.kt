/*
 * Analytics event for a lifecycle pause. It carries the name the caller supplies, targets only the
 * ANALYTICS_ADOBE provider, and has no data payload at first.
 */
package com.eldalix.app.android.ui.base

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class LifeCycleEventPause(eventNameValue: String) : AnalyticsEvent {
    override var eventName: String = eventNameValue

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_LIFECYCLE_PAUSE)

    /**
     * Null means no extra key-value data is attached. The property is mutable, so a caller can
     * assign a map later.
     */
    override var eventData: MutableMap<String, Any>? = null
}
