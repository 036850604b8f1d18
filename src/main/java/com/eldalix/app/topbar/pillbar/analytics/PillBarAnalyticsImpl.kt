/*
 * Turns each pill bar item click into a PillBarItemClickEvent and passes it to the shared
 * Analytics tracker.
 */
package com.eldalix.app.topbar.pillbar.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

class PillBarAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : PillBarAnalytics {
    /**
     * Builds a fresh event object on every click.
     */
    override fun reportPillBarItemClickEvent(name: String) {
        analytics.trackEvent(PillBarItemClickEvent(name))
    }
}
