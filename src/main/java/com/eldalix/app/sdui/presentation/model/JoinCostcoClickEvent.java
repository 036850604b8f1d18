/*
 * Marker UI click event with no fields. Unlike the singleton events, each construction makes a new
 * instance.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class JoinCostcoClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;
}
