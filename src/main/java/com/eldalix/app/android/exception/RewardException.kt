/*
 * Abstract parent for a second group of exceptions, with the same constructor defaults, forwarding
 * message, cause and strategies directly to the parent exception class.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.ErrorDialogDisplayable
import com.eldalix.app.android.ui.error.NoopErrorDialogDisplayable

/**
 * Subclasses that omit the analytics or dialog strategy get the no-op versions, so neither
 * analytics nor a dialog results by default.
 */
abstract class RewardException(
    msg: String,
    e: Throwable? = null,
    exceptionReportable: ExceptionReportable = CostcoExceptionReportable(),
    exceptionAnalyticsReportable: ExceptionAnalyticsReportable = NoopExceptionAnalyticsReportable(),
    errorDialogDisplayable: ErrorDialogDisplayable = NoopErrorDialogDisplayable()
) : CostcoException(
    msg, e, exceptionReportable, exceptionAnalyticsReportable, errorDialogDisplayable
)
