/*
 * Converts a set of UserType values to a JSON string, and a JSON string back to a UserType set.
 */
package com.eldalix.app.android.data.appreview.targetuser;

import com.eldalix.app.common.util.UserType;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface TargetUserTypeParser {
    @NotNull
    String parseUserTypesToJson(@NotNull Set<? extends UserType> userTypes);

    @NotNull
    Set<UserType> parseJsonToUserTypes(@NotNull String json);
}
