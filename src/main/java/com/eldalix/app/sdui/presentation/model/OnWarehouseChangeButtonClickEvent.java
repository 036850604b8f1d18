/*
 * Click event for the warehouse change button. It has no data, so it is a singleton reached only
 * through INSTANCE.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnWarehouseChangeButtonClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnWarehouseChangeButtonClickEvent INSTANCE = new OnWarehouseChangeButtonClickEvent();

    /**
     * Being private, this constructor keeps INSTANCE as the only object, so receivers can compare
     * by identity.
     */
    private OnWarehouseChangeButtonClickEvent() {
    }
}
