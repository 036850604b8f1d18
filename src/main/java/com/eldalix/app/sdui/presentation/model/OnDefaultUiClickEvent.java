/*
 * Singleton UI click event with no data, shared through INSTANCE. The private constructor means
 * every use refers to that one object.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnDefaultUiClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnDefaultUiClickEvent INSTANCE = new OnDefaultUiClickEvent();

    private OnDefaultUiClickEvent() {
    }
}
