/*
 * Holds two relative page paths as string constants. Each starts with a slash and names an .html
 * page.
 */
package com.eldalix.app.sdui.presentation.model;

import org.jetbrains.annotations.NotNull;

public final class OnUiClickEventKt {

    @NotNull
    public static final String CA_COSTCO_DELIVERY_URL = "/grocery-household.html";

    @NotNull
    public static final String TWO_DAY_DELIVERY_URL = "/all-costco-grocery.html";

}
