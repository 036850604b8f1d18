/*
 * Wraps a single onboarding prompt state in a data class.
 */
package com.eldalix.app.android.ui.onboarding.model

data class OnboardingInfo(
    val onboardingPromptState: OnboardingPromptState
)
