/*
 * Supplies the membership rewards screen with a combined navigation feature-flag check, a maximum
 * rewards value read from configuration, and two analytics reporting calls passed straight to the
 * rewards analytics object. Hilt injects the dependencies, and the view model keeps no other
 * state.
 */
package com.eldalix.app.android.ui.digitalmembership

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.eldalix.app.rewards.analytics.RewardsAnalytics
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MembershipRewardsViewModel @Inject constructor(
    private val analyticsManager: RewardsAnalytics,
    private val featureFlag: FeatureFlag,
    private val configuration: Configuration,
    private val logger: Logger,
) : ViewModel() {

    /**
     * True only when both flags are on; if either is off, the result is false.
     */
    fun isNewBottomNavigationAndIANavHeaderFlagOn() =
        featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()

    fun maxRewardsValue(): Float {
        return try {
            // The value is read as a Long and widened to Float, so a stored 5000 becomes 5000f; an
            // absent value gives null and falls through to the default.
            configuration.getValue(CONFIG_PARAM_REWARDS_MAX_VALUE, Long::class.java)?.let {
                it.toFloat()
            } ?: CONFIG_REWARDS_MAX_VALUE_DEFAULT
        } catch (e: Exception) {
            logger.error(TAG, ERROR_LOAD_MAX_REWARDS, e)
            CONFIG_REWARDS_MAX_VALUE_DEFAULT
        }
    }

    fun reportTwoPerRewardsMediaCardAnalytics(title: String) =
        analyticsManager.reportTwoPerRewardsMediaCard(title)

    fun reportTwoPerRewardsQuickActionAnalytics(title: String) =
        analyticsManager.reportTwoPerRewardsQuickAction(title)

    companion object {
        private const val TAG = "MembershipRewardsViewModel"
        private const val ERROR_LOAD_MAX_REWARDS = "Rewards max value can not be loaded because of error"

        // The configuration key is visible for tests so they can stub the same key.
        @VisibleForTesting
        internal const val CONFIG_PARAM_REWARDS_MAX_VALUE = "rewards_max_value"

        @VisibleForTesting
        internal const val CONFIG_REWARDS_MAX_VALUE_DEFAULT = 1000f
    }
}
