package com.eldalix.app.android.productlisting

/**
 * This is a helper function to report the on-load analytic event.
 */
internal fun reportLoadEvent(helper: ProductListingHelper) {
    // The helper's analytics method does all the reporting. Nothing is read here.
    helper.reportLoadAnalyticsEvent()
}
