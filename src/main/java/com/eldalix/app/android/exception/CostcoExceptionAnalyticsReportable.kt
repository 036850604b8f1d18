/*
 * Sends the message to AnalyticsManager as an exception report, skipping empty messages so blank
 * events are never sent.
 */
package com.eldalix.app.android.exception

import com.eldalix.app.android.analytics.AnalyticsManager

class CostcoExceptionAnalyticsReportable : ExceptionAnalyticsReportable {
    override fun report(
        analyticsManager: AnalyticsManager,
        messageForReporting: String,
    ) {
        if (messageForReporting.isNotEmpty()) {
            analyticsManager.reportException(messageForReporting)
        }
    }
}
