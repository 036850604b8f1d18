/*
 * Keeps spinner visibility in one MutableStateFlow that starts false; show and hide overwrite it,
 * and isVisible returns the same flow typed read-only.
 */
package com.eldalix.app.auth.spinner;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * A singleton implementation of [GlobalSpinner]
 */
@Singleton
@StabilityInferred(parameters = 0)
public final class GlobalSpinnerImpl implements GlobalSpinner {
    private final MutableStateFlow<Boolean> _isVisible = StateFlowKt.MutableStateFlow(false);

    private final StateFlow<Boolean> isVisible = _isVisible;

    @Inject
    public GlobalSpinnerImpl() {
    }

    @NotNull
    @Override
    public StateFlow<Boolean> isVisible() {
        return isVisible;
    }

    @Override
    public void show() {
        // Calls are not counted: two shows then one hide leave the spinner hidden, and setting an
        // equal value emits nothing new.
        _isVisible.setValue(true);
    }

    @Override
    public void hide() {
        _isVisible.setValue(false);
    }
}
