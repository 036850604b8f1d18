/*
 * Network event with no payload, available only as INSTANCE. It implements OnClickNetworkEvent,
 * like the other filter network events here.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnFiltersLoadedNetworkEvent implements OnClickNetworkEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnFiltersLoadedNetworkEvent INSTANCE = new OnFiltersLoadedNetworkEvent();

    private OnFiltersLoadedNetworkEvent() {
    }
}
