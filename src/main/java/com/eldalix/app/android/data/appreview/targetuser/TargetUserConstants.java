/*
 * Names a preferences store and its one String key, user_types, used for review user types.
 */
package com.eldalix.app.android.data.appreview.targetuser;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TargetUserConstants {

    @NotNull
    public static final String PREFERENCES_NAME = "review_user_types";

    @NotNull
    public static final TargetUserConstants INSTANCE = new TargetUserConstants();

    /**
     * Typed as Preferences.Key<String>, so the stored value is a single string, matching the
     * String that TargetUserTypeParser produces from a UserType set.
     */
    @NotNull
    public static final Preferences.Key<String> PREFERENCE_KEY_USER_TYPES = PreferencesKeys.stringKey("user_types");

    public static final int $stable = 8;

    private TargetUserConstants() {
    }

    @NotNull
    public final Preferences.Key<String> getPREFERENCE_KEY_USER_TYPES() {
        return PREFERENCE_KEY_USER_TYPES;
    }
}
