/*
 * Mirror of OnboardingInfo that serves as the object handed to Gson for printing.
 */
package com.eldalix.app.android.data.onboarding.model

data class PrintableOnboardingInfo(
    val onboardingPromptState: OnboardingPromptState,
)
