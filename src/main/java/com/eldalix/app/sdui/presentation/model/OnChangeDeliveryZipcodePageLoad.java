/*
 * Fieldless event that implements the UI click interface even though its name refers to a page
 * load.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class OnChangeDeliveryZipcodePageLoad implements OnUiClickEvent {
    public static final int $stable = 0;
}
