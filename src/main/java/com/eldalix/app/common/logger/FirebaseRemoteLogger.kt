package com.eldalix.app.common.logger

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.logger.RemoteLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends errors to Crashlytics (as a non-fatal with the tag and message logged first) and, as an
 * [ExceptionLogEvent], to analytics. Debug, info and warning lines go to the Crashlytics log only.
 */
@Singleton
class FirebaseRemoteLogger @Inject constructor(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val analytics: Analytics,
) : RemoteLogger {

    override fun debug(tag: String, message: String) {
        firebaseCrashlytics.log("D/$tag: $message")
    }

    override fun info(tag: String, message: String) {
        firebaseCrashlytics.log("I/$tag: $message")
    }

    override fun warning(tag: String, message: String) {
        firebaseCrashlytics.log("W/$tag: $message")
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        firebaseCrashlytics.log("E/$tag: $message")
        throwable?.let { firebaseCrashlytics.recordException(it) }
        analytics.trackEvent(ExceptionLogEvent("$tag: $message"))
    }
}
