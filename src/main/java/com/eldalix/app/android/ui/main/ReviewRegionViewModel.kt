/*
 * Decides whether the stored review region differs from the user's locale region, and forwards the
 * region prompt's load and choice events to analytics.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.ViewModel
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.main.ReviewRegionRepository
import com.eldalix.app.android.util.locale.LocaleManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReviewRegionViewModel @Inject constructor(
    private val reviewRegionRepository: ReviewRegionRepository,
    val localeManager: LocaleManager,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val TAG = ReviewRegionViewModel::class.java.simpleName

    /**
     * The "NONE" region never counts as different. Otherwise any mismatch counts, so "A" against
     * "B" gives true.
     */
    private fun isUserInDifferentRegion(currentRegion: String, userRegion: String): Boolean {
        if (currentRegion == "NONE") {
            return false
        }
        return currentRegion != userRegion
    }

    /**
     * An empty stored region returns false before the locale manager is ever queried.
     */
    fun isDifferentRegion(): Boolean {
        val currentRegion = reviewRegionRepository.getCurrentRegion()
        return if (currentRegion.isNotEmpty()) isUserInDifferentRegion(currentRegion = currentRegion, userRegion = localeManager.getUserRegion()) else false
    }

    /**
     * Passes the chosen option string to analytics unchanged.
     */
    fun reportReviewRegionActionAnalytics(selectedOption: String) {
        analyticsManager.reportRegionChange(selectedOption)
    }

    fun reportReviewRegionPopUpLoadAnalytics() {
        analyticsManager.reportRegionReviewPopUpLoad()
    }
}
