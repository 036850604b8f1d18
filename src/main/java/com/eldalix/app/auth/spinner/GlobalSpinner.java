/*
 * Shared spinner contract: show and hide set a boolean that is exposed as a StateFlow.
 */
package com.eldalix.app.auth.spinner;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface GlobalSpinner {
    @NotNull
    StateFlow<Boolean> isVisible();
    void show();
    void hide();
}
