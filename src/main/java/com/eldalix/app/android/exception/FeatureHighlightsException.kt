/*
 * Base for feature-highlight errors whose defaults record to Crashlytics but pass Noop analytics
 * and dialog strategies. A subclass needs only a message and optional cause, and may still replace
 * any default.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.ErrorDialogDisplayable
import com.eldalix.app.android.ui.error.NoopErrorDialogDisplayable

abstract class FeatureHighlightsException(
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
