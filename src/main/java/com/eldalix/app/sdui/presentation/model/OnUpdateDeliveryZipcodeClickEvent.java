/*
 * Click event for updating the delivery zip code. It has no fields or singleton, so each use
 * creates a new instance.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class OnUpdateDeliveryZipcodeClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;
}
