/*
 * Forwards analytics events to Firebase Analytics, first writing each one to the analytics logger.
 */
package com.eldalix.app.android.analytics

import com.eldalix.app.common.configuration.FirebaseEnvironmentController
import com.google.firebase.analytics.ktx.ParametersBuilder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseAnalyticsProviderImpl @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val firebaseEnvironmentController: FirebaseEnvironmentController
) : FirebaseAnalyticsProvider {

    override fun logEvent(analyticsEvent: AnalyticsEvent) {
        analyticsLogger.logEvents(analyticsEvent)

        // Only String values are passed on to Firebase
        val params = ParametersBuilder()
        // Numbers, booleans and other non-String values are skipped. An event whose params are all
        // non-String is still sent, with an empty bundle.
        for ((key, value) in analyticsEvent.params) {
            if (value is String) {
                params.param(key, value)
            }
        }

        // The Firebase Analytics instance is requested from the environment controller on every
        // call, not held by this class.
        firebaseEnvironmentController.getFirebaseAnalytics().logEvent(analyticsEvent.name, params.bundle)
    }
}
