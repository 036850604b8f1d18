/*
 * Holds fixed identifier-style keys for the button titles, including one for seeing details only
 * after sign-in. The constants are static, so callers read them without touching INSTANCE, and the
 * private constructor allows no other instance.
 */
package com.eldalix.app.sdui.presentation.component.addToCart;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ButtonLabels {
    public static final int $stable = 0;

    @NotNull
    public static final ButtonLabels INSTANCE = new ButtonLabels();

    @NotNull
    public static final String ADD_TO_CART = "button_title_addToCart";

    @NotNull
    public static final String SELECT_OPTIONS = "button_title_selectOptions";

    @NotNull
    public static final String SEE_DETAILS = "button_title_seeDetails";

    @NotNull
    public static final String SIGN_IN_FOR_DETAILS = "button_title_signInForDetails";

    private ButtonLabels() {
    }
}
