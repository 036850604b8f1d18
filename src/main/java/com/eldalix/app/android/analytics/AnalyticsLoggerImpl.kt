/*
 * Writes analytics events, log holders and assurance session ids to the debug log through Timber,
 * tagged with this class's simple name. It keeps no state: each call formats its argument once,
 * using toString or the fixed session tag, and logs it at debug level.
 */
package com.eldalix.app.android.analytics

import javax.inject.Inject
import timber.log.Timber

class AnalyticsLoggerImpl @Inject constructor(
) : AnalyticsLogger {

    override fun <K, V> logEvents(analyticsLogHolder: AnalyticsLogHolder<K, V>) {
        Timber.tag(AnalyticsLoggerImpl::class.java.simpleName)
            .d(analyticsLogHolder.toString())
    }

    override fun logEvents(analyticsEvent: AnalyticsEvent) {
        Timber.tag(AnalyticsLoggerImpl::class.java.simpleName)
            .d(analyticsEvent.toString())
    }

    override fun logGriffonSession(session: String) {
        Timber.tag(AnalyticsLoggerImpl::class.java.simpleName)
            .d("$SESSION_ID_TAG:\nSessionID: $session")
    }

    companion object {
        private const val SESSION_ID_TAG = "ANALYTICS_ASSURANCE_SESSION_ID"
    }
}
