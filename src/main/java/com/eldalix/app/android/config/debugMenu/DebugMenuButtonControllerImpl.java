/*
 * Acts as the DebugMenuButtonController that gets injected. It reports the debug menu button as
 * hidden and ignores every request to change that or to react to a tab click.
 */
package com.eldalix.app.android.config.debugMenu;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.eldalix.app.android.ui.debug.DebugMenuButtonController;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DebugMenuButtonControllerImpl implements DebugMenuButtonController {
    public static final int $stable = 0;

    @Override
    @NotNull
    public LiveData<Boolean> getDebugMenuButtonVisibility() {
        // Each call builds a new LiveData that already holds false, so no observer ever sees the
        // value turn true.
        return new MutableLiveData<>(false);
    }

    @Inject
    public DebugMenuButtonControllerImpl() {}

    @Override
    public void onTabClicked() {
        // no-op
    }

    @Override
    public void setDebugMenuButtonVisibility(boolean visible) {
        // no-op
    }
}
