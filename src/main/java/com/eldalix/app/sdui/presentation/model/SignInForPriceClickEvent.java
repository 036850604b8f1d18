/*
 * Click event with no fields for the sign-in-for-price action. Each use creates a new instance.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class SignInForPriceClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;
}
