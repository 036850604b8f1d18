/*
 * Route names for three shop screens, the main one and two sub-department variants, kept as static
 * strings so every navigation target uses the same exact text.
 */
package com.eldalix.app.shop.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ShopScreenDestination {
    public static final int $stable = 0;

    @NotNull
    public static final String MAIN_SHOP_SCREEN = "ShopScreen";

    @NotNull
    public static final String SUB_DEPARTMENT_SCREEN = "SubDepartmentScreen";

    @NotNull
    public static final String SUB_DEPARTMENT_REDESIGN_SCREEN = "SubDepartmentRedesignScreen";

    @NotNull
    public static final ShopScreenDestination INSTANCE = new ShopScreenDestination();

    private ShopScreenDestination() {
    }
}
