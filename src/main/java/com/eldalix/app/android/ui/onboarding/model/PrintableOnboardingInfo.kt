/*
 * Separate holder of the prompt state that is serialized to JSON.
 */
package com.eldalix.app.android.ui.onboarding.model

data class PrintableOnboardingInfo(
    val onboardingPromptState: OnboardingPromptState
)
