/*
 * Forwards analytics events to Firebase Analytics, but only while the advertising cookie check
 * reports personalized advertising as on. For each log-event type on an event, it writes a debug
 * line and sends the event name with the event's string-valued data; any other type only produces
 * an error log.
 */
package com.eldalix.app.common.analytics

import android.util.Log
import com.eldalix.app.common.configuration.FirebaseEnvironmentController
import com.eldalix.app.common.util.AdvertisingCookieUtil
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsType
import com.google.firebase.analytics.ktx.ParametersBuilder
import javax.inject.Inject
import javax.inject.Provider

class FirebaseAnalyticsImpl @Inject constructor(
    private val firebaseEnvironmentController: FirebaseEnvironmentController,
    private val cookieUtil: Provider<AdvertisingCookieUtil>
) : Analytics {

    companion object {
        const val EVENT_NOT_SUPPORTED = "This event is not supported by Firebase Analytic."
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // The Provider is queried on each call, and when this check is false the event is dropped
        // without any log.
        if (cookieUtil.get().isPersonalizedAdvertisingOn()) {
            // A null type list sends nothing, and a list holding the log-event type twice sends
            // the event twice.
            event.eventType?.forEach {
                if (it == AnalyticsType.ANALYTICS_TYPE_LOG_EVENT) {
                    Log.d(event.eventName, AnalyticsUtil.logAnalyticEvent(it, event))
                    firebaseEnvironmentController.firebaseAnalytics.logEvent(
                        event.eventName,
                        ParametersBuilder().apply {
                            // Only string values are forwarded as event parameters
                            event.eventData?.forEach { entry ->
                                val value = entry.value
                                if (value is String) {
                                    param(entry.key, value)
                                }
                            }
                        }.bundle
                    )
                } else {
                    // Each unsupported type in the list produces its own error line, tagged with
                    // the event name.
                    Log.e(event.eventName, EVENT_NOT_SUPPORTED, null)
                }
            }
        }
    }

    /**
     * Always returns an empty string.
     */
    override fun getAdobeMCMIDValue(): String = ""
}
