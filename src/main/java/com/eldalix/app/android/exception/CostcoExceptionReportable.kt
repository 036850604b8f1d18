/*
 * Logs a non-empty message to Crashlytics, then records the exception as a non-fatal whether or
 * not a message was logged.
 */
package com.eldalix.app.android.exception

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CostcoExceptionReportable : ExceptionReportable {
    override fun report(
        firebaseCrashlytics: FirebaseCrashlytics,
        messageForReporting: String,
        e: CostcoException,
    ) {
        if (messageForReporting.isNotEmpty()) {
            firebaseCrashlytics.log(messageForReporting)
        }
        // Runs after the log call so the message is attached to this recorded report.
        firebaseCrashlytics.recordException(e)
    }
}
