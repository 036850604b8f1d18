/*
 * Single shared network event with no fields, reached through INSTANCE. The private constructor
 * blocks any other instance, so an identity check against INSTANCE is reliable.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DefaultOnClickNetworkEvent implements OnClickNetworkEvent {
    public static final int $stable = 0;

    @NotNull
    public static final DefaultOnClickNetworkEvent INSTANCE = new DefaultOnClickNetworkEvent();

    private DefaultOnClickNetworkEvent() {
    }
}
