/*
 * Supplies the list of permissions that a given onboarding process needs.
 */
package com.eldalix.app.android.data.onboarding;

import com.eldalix.app.android.util.permission.Permission;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PermissionProvider {
    @NotNull
    List<Permission> getPermissions(@NotNull OnboardingProcess process);
}
