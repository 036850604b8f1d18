/*
 * Wraps a given prompt state in a new OnboardingInfo; the class is singleton-scoped, so its
 * injecting component reuses one instance.
 */
package com.eldalix.app.android.data.onboarding.model

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingInfoMapperImpl @Inject constructor() : OnboardingInfoMapper {
    override fun getOnboardingInfo(
        onboardingPromptState: OnboardingPromptState
    ): OnboardingInfo {
        return OnboardingInfo(
            onboardingPromptState = onboardingPromptState
        )
    }
}
