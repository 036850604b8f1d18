/*
 * Crash-reporting strategy whose report discards the Crashlytics instance, message and exception,
 * so nothing is recorded.
 */
package com.eldalix.app.android.exception

import com.google.firebase.crashlytics.FirebaseCrashlytics

class NoopExceptionReportable : ExceptionReportable {
    override fun report(
        firebaseCrashlytics: FirebaseCrashlytics,
        messageForReporting: String,
        e: CostcoException
    ) {
        // do nothing
    }
}
