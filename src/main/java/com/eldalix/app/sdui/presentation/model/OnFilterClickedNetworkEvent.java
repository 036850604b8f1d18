/*
 * Network event singleton without data. It implements OnClickNetworkEvent rather than the UI click
 * interface, which places it in the network event family.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnFilterClickedNetworkEvent implements OnClickNetworkEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnFilterClickedNetworkEvent INSTANCE = new OnFilterClickedNetworkEvent();

    private OnFilterClickedNetworkEvent() {
    }
}
