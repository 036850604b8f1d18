/*
 * Whether onboarding should prompt, and if not, which reason applies.
 */
package com.eldalix.app.android.ui.onboarding.model

enum class OnboardingPromptState {
    ONBOARDING_SHOULD_PROMPT,
    ONBOARDING_NOT_PROMPT_DUE_TO_COMPLETED,
    ONBOARDING_NOT_PROMPT_DUE_TO_NO_NOT_YET_SET_PERMISSIONS
}
