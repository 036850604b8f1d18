package com.eldalix.app.android.productlisting

/**
 * This is a helper function to report the on-load analytic event through the helper's load analytics action.
 */
internal fun invokeLoadAnalyticsAction(helper: ProductListingHelper) {
    // Runs whatever action the helper holds. Nothing is reported directly here.
    helper.reportLoadAnalyticsAction.invoke()
}
