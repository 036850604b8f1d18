/*
 * Marker UI click event with no fields, so a handler can tell it apart only by its type.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AddMembershipNumberClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;
}
