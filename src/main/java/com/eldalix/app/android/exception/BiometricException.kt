/*
 * Turns any throwable into a CostcoException whose message is mapped from that cause, with Noop
 * crash and dialog strategies and the Costco analytics reporter.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.ui.error.NoopErrorDialogDisplayable

class BiometricException(
    t: Throwable,
) : CostcoException(
    msg = BiometricExceptionKt.mapToBiometricExceptionMessage(t),
    t = t,
    exceptionReportable = NoopExceptionReportable(),
    exceptionAnalyticsReportable = CostcoExceptionAnalyticsReportable(),
    errorDialogDisplayable = NoopErrorDialogDisplayable(),
)
