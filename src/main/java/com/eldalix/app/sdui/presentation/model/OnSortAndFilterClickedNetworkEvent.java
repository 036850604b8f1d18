/*
 * Stands for a tap on sort and filter. It is a singleton: the private constructor leaves INSTANCE
 * as the only object, so receivers can match it by identity.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnSortAndFilterClickedNetworkEvent implements OnClickNetworkEvent {
    /**
     * Zero marks the class as stable for Compose.
     */
    public static final int $stable = 0;

    @NotNull
    public static final OnSortAndFilterClickedNetworkEvent INSTANCE = new OnSortAndFilterClickedNetworkEvent();

    private OnSortAndFilterClickedNetworkEvent() {
    }
}
