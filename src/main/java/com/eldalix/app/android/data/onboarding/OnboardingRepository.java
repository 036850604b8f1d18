/*
 * Contract for onboarding state per process: the permissions a process uses, those not yet set for
 * an activity, whether its prompt should start, its display info, and marking it complete.
 */
package com.eldalix.app.android.data.onboarding;

import androidx.fragment.app.FragmentActivity;

import com.eldalix.app.android.data.onboarding.model.OnboardingInfo;
import com.eldalix.app.android.data.onboarding.model.OnboardingPromptState;
import com.eldalix.app.android.util.permission.Permission;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnboardingRepository {
    @NotNull
    List<Permission> getNotYetSetPermissions(@NotNull FragmentActivity activity, @NotNull OnboardingProcess process);

    @NotNull
    List<Permission> getPermissions(@NotNull OnboardingProcess process);

    @NotNull
    OnboardingPromptState shouldOnboardingStartUp(@NotNull FragmentActivity activity, @NotNull OnboardingProcess process);

    void completeOnboardingProcess(@NotNull OnboardingProcess process);

    @NotNull
    OnboardingInfo getOnboardingInfo(@NotNull FragmentActivity activity, @NotNull OnboardingProcess process) ;
}
