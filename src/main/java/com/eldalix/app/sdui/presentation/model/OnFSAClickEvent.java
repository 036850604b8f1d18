/*
 * Stateless UI click event exposed as the single INSTANCE. No other instance can be built outside
 * the class.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnFSAClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnFSAClickEvent INSTANCE = new OnFSAClickEvent();

    private OnFSAClickEvent() {
    }
}
