/*
 * UI click event singleton with no fields. INSTANCE is its sole value because the constructor is
 * private.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnFocusFilterResults implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnFocusFilterResults INSTANCE = new OnFocusFilterResults();

    private OnFocusFilterResults() {
    }
}
