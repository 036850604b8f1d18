/*
 * Contract for building an OnboardingInfo from a given prompt state.
 */
package com.eldalix.app.android.ui.onboarding.model

interface OnboardingInfoMapper {
    fun getOnboardingInfo(onboardingPromptState: OnboardingPromptState): OnboardingInfo
}
