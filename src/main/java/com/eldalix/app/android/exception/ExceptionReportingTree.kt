/*
 * Timber tree, injected as one singleton, that forwards error-level logs carrying a
 * CostcoException to that exception's own Crashlytics and analytics reporters, using the log
 * message as the report message.
 */
package com.eldalix.app.android.exception

import android.util.Log
import com.eldalix.app.android.analytics.AnalyticsManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ExceptionReportingTree
    @Inject
    constructor(
        private val analyticsManager: AnalyticsManager,
        private val firebaseCrashlytics: FirebaseCrashlytics,
    ) : Timber.Tree() {
        private fun isCostcoException(
            priority: Int,
            t: Throwable?,
        ): Boolean = priority == Log.ERROR && t is CostcoException

        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
        ) {
            // Only ERROR priority passes, so the cast below cannot fail; e.g. Timber.e(costcoEx,
            // "x") reports "x", an empty message falls back to the exception's own, and Timber.w
            // or a plain IOException does nothing.
            if (priority != Log.VERBOSE && priority != Log.DEBUG && isCostcoException(priority, t)) {
                (t as CostcoException).run {
                    reportException(firebaseCrashlytics, message)
                    reportExceptionAnalytics(analyticsManager, message)
                }
            }
        }
    }
