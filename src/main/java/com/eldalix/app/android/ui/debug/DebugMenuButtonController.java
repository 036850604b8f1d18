/*
 * Lets a screen observe and change whether the debug menu button shows, and report tab clicks.
 */
package com.eldalix.app.android.ui.debug;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface DebugMenuButtonController {
    @NotNull
    LiveData<Boolean> getDebugMenuButtonVisibility();

    void setDebugMenuButtonVisibility(boolean visibility);

    void onTabClicked();
}
