/*
 * Analytics strategy that ignores its arguments, so exceptions using it send no analytics events.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.analytics.AnalyticsManager

class NoopExceptionAnalyticsReportable : ExceptionAnalyticsReportable {
    override fun report(analyticsManager: AnalyticsManager, messageForReporting: String) {
        // do nothing
    }
}
