/*
 * Decides whether to run an analytics event's report callback, based on the Wmhmda feature flag
 * and the event's sensitivity.
 */
package com.eldalix.app.android.analytics

import com.eldalix.app.common.analytics.AnalyticsWmhmdaComplianceChecker
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

class AnalyticsWmhmdaComplianceCheckerImpl @Inject constructor(
    private val featureFlag: FeatureFlag
) : AnalyticsWmhmdaComplianceChecker {

    override fun ifCompliantThenReportEvent(isWmhmdaSensitive: Boolean, reportEvent: () -> Unit) {
        val wmhmdaFlag = featureFlag.isWmhmdaFlagOn()
        // With the flag on, only events that are not sensitive are reported
        if (wmhmdaFlag && !isWmhmdaSensitive) {
            reportEvent()
            return
        }

        // With the flag off, every event is reported. A sensitive event while the flag is on
        // reaches neither branch, so its callback never runs.
        if (!wmhmdaFlag) {
            reportEvent()
        }
    }
}
