/*
 * Holds the onboarding prompt state as a single-field data value.
 */
package com.eldalix.app.android.data.onboarding.model

data class OnboardingInfo(
    val onboardingPromptState: OnboardingPromptState,
)
