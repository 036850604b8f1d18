/*
 * Hilt-injected ViewModel that hands feedback-screen requests straight to its collaborators and
 * keeps no state of its own. Feedback links come from the app config repository, page-load events
 * go to the analytics manager, and one check combines two feature flags.
 */
package com.eldalix.app.android.ui.customerservice

import androidx.lifecycle.ViewModel

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.ui.customerservice.model.FeedbackLink
import com.eldalix.app.ui.featureflag.FeatureFlag

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class OpinionLabViewModel @Inject constructor(
    val appConfigRepository: AppConfigRepository,
    private val featureFlag: FeatureFlag,
    val analyticsManager: AnalyticsManager
) : ViewModel() {
    /**
     * True only when both flags are on; the second flag is not queried when the first is off.
     */
    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean =
        featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()

    /**
     * Passes on the repository's result unchanged, null included.
     */
    fun getFeedbackLinks(): List<FeedbackLink>? {
        return appConfigRepository.getFeedbackLinks()
    }

    fun reportFeedbackPageLoadAnalytics(pageType: String, isInternational: Boolean) {
        analyticsManager.reportFeedbackPageLoad(pageType, isInternational)
    }
}
