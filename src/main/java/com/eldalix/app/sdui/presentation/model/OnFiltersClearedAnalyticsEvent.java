/*
 * Despite the analytics name, it implements OnClickNetworkEvent and not the UI click interface. A
 * single fieldless INSTANCE is its only value.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnFiltersClearedAnalyticsEvent implements OnClickNetworkEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnFiltersClearedAnalyticsEvent INSTANCE = new OnFiltersClearedAnalyticsEvent();

    private OnFiltersClearedAnalyticsEvent() {
    }
}
