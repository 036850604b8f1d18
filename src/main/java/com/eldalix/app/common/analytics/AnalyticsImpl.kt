/*
 * Sends analytics events to Adobe, Firebase or both. Before sending, it merges the default context
 * data into the event's own data and writes the result back onto the event, so every provider
 * receives the same merged map.
 */
package com.eldalix.app.common.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsDefaultContextProvider
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import javax.inject.Inject

class AnalyticsImpl @Inject constructor(
    private val firebaseAnalyticsImpl: FirebaseAnalyticsImpl,
    private val adobeAnalyticsImpl: AdobeAnalyticsImpl,
    private val analyticsDefaultContextProvider: AnalyticsDefaultContextProvider,
    private val testIdRepository: TestIdRepository
) : Analytics {

    override fun getAdobeMCMIDValue(): String = adobeAnalyticsImpl.getAdobeMCMIDValue()

    override fun trackEvent(event: AnalyticsEvent) {
        // The right-hand map wins on duplicate keys, so event values override defaults; null event
        // data contributes nothing.
        val newEventData = analyticsDefaultContextProvider.getDefaultContextData() + (event.eventData ?: mapOf())
        // This replaces the event's data in place, so the caller's event object keeps the merged
        // map.
        event.eventData = newEventData.toMutableMap()

        event.eventData?.apply {
            // The returned map is ignored, so only in-place changes to this map would take effect.
            AdobeDebugTestId(testIdRepository).getTestId(this)
        }
        // A null provider list sends nothing. Entries are handled one by one, so listing
        // ANALYTICS_ALL together with ANALYTICS_ADOBE sends the event to Adobe twice.
        event.analyticsProvider?.forEach {
            when (it) {
                AnalyticsProvider.ANALYTICS_ADOBE -> adobeAnalyticsImpl.trackEvent(event)
                AnalyticsProvider.ANALYTICS_FIREBASE -> firebaseAnalyticsImpl.trackEvent(event)
                AnalyticsProvider.ANALYTICS_ALL -> {
                    adobeAnalyticsImpl.trackEvent(event)
                    firebaseAnalyticsImpl.trackEvent(event)
                }
            }
        }
    }
}
