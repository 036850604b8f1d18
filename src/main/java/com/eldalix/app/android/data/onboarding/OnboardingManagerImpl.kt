/*
 * Decides whether the warehouse locator onboarding should be shown by asking the repository for
 * that process's prompt state and reducing it to a boolean.
 */
package com.eldalix.app.android.data.onboarding

import androidx.fragment.app.FragmentActivity
import com.eldalix.app.android.data.onboarding.OnboardingProcess.WAREHOUSE_LOCATOR
import com.eldalix.app.android.data.onboarding.model.OnboardingPromptState.ONBOARDING_SHOULD_PROMPT
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingManagerImpl @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) : OnboardingManager {

    /**
     * True only for ONBOARDING_SHOULD_PROMPT, so both not-prompt states (already completed, or
     * nothing left to ask) collapse to false.
     */
    private fun shouldOnboardingProcessStartUp(activity: FragmentActivity, process: OnboardingProcess): Boolean {
        return onboardingRepository.shouldOnboardingStartUp(activity, process) == ONBOARDING_SHOULD_PROMPT
    }

    override fun shouldWarehouseLocatorOnboardingStartUp(activity: FragmentActivity): Boolean =
        shouldOnboardingProcessStartUp(activity, WAREHOUSE_LOCATOR)

}
