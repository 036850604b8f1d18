/*
 * Starts an account search from an activity; the caller supplies its own ActivityResultLauncher,
 * so whatever the launched screen returns arrives in the callback registered with that launcher.
 */
package com.eldalix.app.ui.account;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import org.jetbrains.annotations.NotNull;

public interface AccountSearchLauncher {

    void launchSearch(
        @NotNull Activity activity,
        @NotNull ActivityResultLauncher<Intent> activityResultLauncher
    );
}
