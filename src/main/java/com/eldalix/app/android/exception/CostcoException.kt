/*
 * Base runtime exception that hands its three side effects, crash reporting, analytics reporting
 * and error-dialog lookup, to strategy objects each subclass supplies. A caller such as a logging
 * tree picks which report to send. A non-empty override message replaces the stored one for both
 * reports.
 */
package com.eldalix.app.android.exception

import android.content.Context
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.ui.error.ErrorDialogDisplayable
import com.eldalix.app.android.ui.error.model.ErrorDialogInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class CostcoException(
    private val msg: String,
    t: Throwable? = null,
    private val exceptionReportable: ExceptionReportable,
    private val exceptionAnalyticsReportable: ExceptionAnalyticsReportable,
    private val errorDialogDisplayable: ErrorDialogDisplayable,
) : RuntimeException(msg, t) {
    fun getErrorDialogInfo(context: Context): ErrorDialogInfo? = errorDialogDisplayable.getErrorDialogInfo(context)

    fun isErrorDialogDisplayable(): Boolean = errorDialogDisplayable.isErrorDialogDisplayable()

    fun reportException(
        firebaseCrashlytics: FirebaseCrashlytics,
        messageForReporting: String? = null,
    ) {
        // This exception itself is passed on so the reporter can record its stack trace, not just
        // the text.
        exceptionReportable.report(firebaseCrashlytics, getMessage(messageForReporting), this)
    }

    fun reportExceptionAnalytics(
        analyticsManager: AnalyticsManager,
        messageForReporting: String? = null,
    ) {
        exceptionAnalyticsReportable.report(analyticsManager, getMessage(messageForReporting))
    }

    /**
     * A null or empty override falls back to the constructor message; e.g. "" yields msg, while
     * "timeout" yields "timeout".
     */
    private fun getMessage(messageForReporting: String?): String = if (!messageForReporting.isNullOrEmpty()) messageForReporting else msg
}
