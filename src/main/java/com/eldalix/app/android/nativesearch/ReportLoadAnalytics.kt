/*
 * Runs the helper's optional load-analytics action, and does nothing when that action is null.
 */
package com.eldalix.app.android.nativesearch

suspend fun reportLoadAnalytics(helper: NativeSearchHelper) {
    helper.reportLoadAnalyticsAction?.invoke()
}
