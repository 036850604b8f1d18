/*
 * Dagger assisted factory: callers pass the views at runtime, and Dagger supplies a helper built
 * from them.
 */
package com.eldalix.app.util.accessibility;

import android.view.View;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface BackgroundAccessibilityHelperFactory {
    @NotNull
    BackgroundAccessibilityHelperImpl create(@NotNull View... accessibilityViews);
}
