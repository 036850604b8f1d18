/*
 * Fieldless UI click event with one shared INSTANCE. Because the constructor is private, handlers
 * can compare it by identity or by type.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnFilterClearAllClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnFilterClearAllClickEvent INSTANCE = new OnFilterClearAllClickEvent();

    private OnFilterClearAllClickEvent() {
    }
}
