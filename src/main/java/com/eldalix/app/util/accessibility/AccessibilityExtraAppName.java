/*
 * Contract for removing the app name from a given Android Window.
 */
package com.eldalix.app.util.accessibility;

import android.view.Window;

import org.jetbrains.annotations.NotNull;

public interface AccessibilityExtraAppName {
    void removeAppNameFrom(@NotNull Window window);
}
