/*
 * Supplies PrettyPlease content: one for location, and one for the push notification Permission
 * passed in.
 */
package com.eldalix.app.android.data.onboarding;

import com.eldalix.app.android.data.onboarding.model.PrettyPlease;
import com.eldalix.app.android.util.permission.Permission;

import org.jetbrains.annotations.NotNull;

public interface PrettyPleaseProvider {
    @NotNull
    PrettyPlease getLocationPrettyPlease();

    @NotNull
    PrettyPlease getPushNotificationPrettyPlease(@NotNull Permission permission);
}
