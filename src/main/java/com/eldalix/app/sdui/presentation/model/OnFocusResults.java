/*
 * Fieldless UI click event available only as INSTANCE. It is separate from OnFocusFilterResults,
 * so the two are told apart by type.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnFocusResults implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnFocusResults INSTANCE = new OnFocusResults();

    private OnFocusResults() {
    }
}
