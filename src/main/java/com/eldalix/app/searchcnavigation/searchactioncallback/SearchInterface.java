/*
 * Callbacks that let an Activity start a search screen through an ActivityResultLauncher and then
 * handle the result that comes back. Two helper methods write colour and travel values into an
 * Intent.
 */
package com.eldalix.app.searchcnavigation.searchactioncallback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchInterface {

    /**
     * The caller owns the launcher. It must be registered with the Activity before this callback
     * runs, since Android refuses late registration.
     */
    void onSearchClickCallback(@NotNull Activity activity, @NotNull String src,
                               @NotNull String searchPageName, @NotNull ActivityResultLauncher<Intent> activityLauncher);

    /**
     * data is nullable because an Activity result can arrive with no Intent attached, for example
     * when the screen is cancelled.
     */
    void onSearchActivityResult(@NotNull Activity activity, int resultCode, @Nullable Intent data);

    void putData(@NotNull Intent intent, @NotNull String backTextColor, @NotNull String backIconColor);

    void putIsTravel(@NotNull Intent intent, boolean travel);
}
