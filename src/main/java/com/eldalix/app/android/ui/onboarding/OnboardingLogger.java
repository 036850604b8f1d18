/*
 * Declares the logging hooks used around onboarding: free-form messages, permission state, screen
 * lists, completion and the start-up decision.
 */
package com.eldalix.app.android.ui.onboarding;

import androidx.fragment.app.FragmentActivity;

import com.eldalix.app.android.util.permission.Permission;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnboardingLogger {
    void printLog(@NotNull String message);

    /**
     * All four arguments are non-null. The wildcard list accepts a list of any Permission subtype,
     * and the activity, preferences and push manager are passed alongside it.
     */
    void printPermissions(@NotNull FragmentActivity activity, @NotNull GeneralPreferences generalPreferences, @NotNull PushNotificationManager pushNotificationManager, @NotNull List<? extends Permission> permissionsToProcess);

    void printOnboardingScreens(@NotNull List<String> onboardingScreens);

    void printCompleteOnboardingProcess();

    /**
     * Takes the decision as a primitive boolean, so it cannot be null, paired with a required
     * message string.
     */
    void printShouldOnboardingStartUp(boolean shouldOnboardingStart, @NotNull String message);
}
