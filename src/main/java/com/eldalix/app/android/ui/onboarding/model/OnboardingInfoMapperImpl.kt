/*
 * Supplies the mapper as one injected instance; each call wraps the given state in a new
 * OnboardingInfo without checks.
 */
package com.eldalix.app.android.ui.onboarding.model

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingInfoMapperImpl @Inject constructor() : OnboardingInfoMapper {
    override fun getOnboardingInfo(onboardingPromptState: OnboardingPromptState): OnboardingInfo {
        return OnboardingInfo(onboardingPromptState)
    }
}
