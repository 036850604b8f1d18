/*
 * Callable action that asks the fragment to report load analytics.
 */
package com.eldalix.app.android.categorylanding

internal class CategoryLandingFragmentReportLoadAnalyticsAction(
    private val fragment: CategoryLandingFragment,
) {
    operator fun invoke() {
        fragment.reportLoadAnalyticsAction()
    }
}
