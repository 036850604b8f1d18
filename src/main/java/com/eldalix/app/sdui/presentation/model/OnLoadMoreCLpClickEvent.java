/*
 * UI click event with no payload, exposed as the one INSTANCE. The private constructor blocks the
 * creation of any others.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnLoadMoreCLpClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnLoadMoreCLpClickEvent INSTANCE = new OnLoadMoreCLpClickEvent();

    private OnLoadMoreCLpClickEvent() {
    }
}
