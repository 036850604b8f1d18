/*
 * Single query deciding whether warehouse locator onboarding should start for the given activity.
 */
package com.eldalix.app.android.data.onboarding;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface OnboardingManager {
    boolean shouldWarehouseLocatorOnboardingStartUp(@NotNull FragmentActivity activity);
}
