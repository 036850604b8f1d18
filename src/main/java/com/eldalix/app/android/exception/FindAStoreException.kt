/*
 * Gives a group of exceptions an abstract common parent, which passes the message, optional cause
 * and three reporting and display strategies unchanged to the parent exception class.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.ErrorDialogDisplayable
import com.eldalix.app.android.ui.error.NoopErrorDialogDisplayable

/**
 * The cause defaults to null; analytics and dialog strategies default to no-ops unless a subclass
 * supplies its own.
 */
abstract class FindAStoreException(
    msg: String,
    e: Throwable? = null,
    exceptionReportable: ExceptionReportable = CostcoExceptionReportable(),
    exceptionAnalyticsReportable: ExceptionAnalyticsReportable = NoopExceptionAnalyticsReportable(),
    errorDialogDisplayable: ErrorDialogDisplayable = NoopErrorDialogDisplayable()
) : CostcoException(
    msg, e, exceptionReportable, exceptionAnalyticsReportable, errorDialogDisplayable
)
