/*
 * Single fieldless UI click event, shared as INSTANCE. The private constructor prevents any other
 * instance.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnResetEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnResetEvent INSTANCE = new OnResetEvent();

    private OnResetEvent() {
    }
}
