/*
 * Base for DMC errors that report to Crashlytics and analytics by default. Only the error dialog
 * strategy has no default, so every subclass must supply one.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.ErrorDialogDisplayable

abstract class DMCException(
    msg: String,
    t: Throwable? = null,
    exceptionReportable: ExceptionReportable = CostcoExceptionReportable(),
    exceptionAnalyticsReportable: ExceptionAnalyticsReportable =
        CostcoExceptionAnalyticsReportable(),
    errorDialogDisplayable: ErrorDialogDisplayable,
) : CostcoException(
        msg = msg,
        t = t,
        exceptionReportable = exceptionReportable,
        exceptionAnalyticsReportable = exceptionAnalyticsReportable,
        errorDialogDisplayable = errorDialogDisplayable,
    )
