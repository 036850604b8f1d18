/*
 * Forwards to the helper's load analytics action; the coroutine scope it receives goes unused.
 */
package com.eldalix.app.nativecategorylanding

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the helper's load analytics action.
 */
internal class ReportLoadAnalyticsAction(
    private val helper: NativeCategoryLandingHelperImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        helper.reportLoadAnalyticsAction()
    }
}
