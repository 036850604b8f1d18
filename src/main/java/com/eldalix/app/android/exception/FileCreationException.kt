/*
 * Base for file-creation errors with the same defaults as the feature-highlight base: Crashlytics
 * reporting through CostcoExceptionReportable, with Noop analytics and a Noop error dialog.
 * Subclasses pass a message and optional cause.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.ErrorDialogDisplayable
import com.eldalix.app.android.ui.error.NoopErrorDialogDisplayable

abstract class FileCreationException(
    msg: String,
    t: Throwable? = null,
    exceptionReportable: ExceptionReportable = CostcoExceptionReportable(),
    exceptionAnalyticsReportable: ExceptionAnalyticsReportable = NoopExceptionAnalyticsReportable(),
    errorDialogDisplayable: ErrorDialogDisplayable = NoopErrorDialogDisplayable(),
) : CostcoException(
        msg = msg,
        t = t,
        exceptionReportable = exceptionReportable,
        exceptionAnalyticsReportable = exceptionAnalyticsReportable,
        errorDialogDisplayable = errorDialogDisplayable,
    )
