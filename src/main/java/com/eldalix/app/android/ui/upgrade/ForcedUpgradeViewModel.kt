/*
 * Forwards forced-upgrade screen and pop-up events to the analytics manager, with one method per
 * event. The ViewModel keeps no state of its own.
 */
package com.eldalix.app.android.ui.upgrade

import androidx.lifecycle.ViewModel
import com.eldalix.app.android.analytics.AnalyticsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel class for report the ForcedUpgrade analytics
 */
@HiltViewModel
class ForcedUpgradeViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : ViewModel() {
    /**
     * Report ForcedUpgrade analytics
     */
    fun reportForcedUpgradeAnalytics() {
        // Each call reports once, so how often the event is sent depends on how often the screen
        // calls this.
        analyticsManager.reportForcedUpgrade()
    }

    /**
     * Report ForcedUpgradePopUp analytics
     */
    fun reportForcedUpgradePopUpAnalytics() {
        analyticsManager.reportForcedUpgradePopUp()
    }
}
