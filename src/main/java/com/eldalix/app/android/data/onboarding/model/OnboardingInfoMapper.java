/*
 * Contract that maps each onboarding prompt state to a non-null OnboardingInfo.
 */
package com.eldalix.app.android.data.onboarding.model;

import org.jetbrains.annotations.NotNull;

public interface OnboardingInfoMapper {
  @NotNull OnboardingInfo getOnboardingInfo(@NotNull OnboardingPromptState state);
}
