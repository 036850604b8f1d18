/*
 * Reports each pill bar item click to the injected analytics tracker as a PillBarItemClickEvent
 * named after the item.
 */
package com.eldalix.app.navheader.pillbar.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

class PillBarAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : PillBarAnalytics {
    override fun reportPillBarItemClickEvent(name: String) {
        analytics.trackEvent(PillBarItemClickEvent(name))
    }
}
