/*
 * Contract that keeps the home list's scroll position in shared Compose state, with a flag that
 * asks for the position to be reset.
 */
package com.eldalix.app.nativehome.presentation;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import org.jetbrains.annotations.NotNull;

public interface NativeHomeScrollStateHandler {

    void setShouldResetScrollState();
    boolean getShouldResetScrollState();
    // Get scrollState
    @NotNull
    MutableState<LazyListState> getScrollState();
}
