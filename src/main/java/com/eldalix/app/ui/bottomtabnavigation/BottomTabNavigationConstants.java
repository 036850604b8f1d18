/*
 * Names the bottom navigation tabs and the configuration key under which the bottom navigation
 * items are read. The tab names are plain strings, so any code matching against them must use
 * exactly this spelling and case.
 */
package com.eldalix.app.ui.bottomtabnavigation;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BottomTabNavigationConstants {

    public static final int $stable = 0;

    /**
     * The only instance, since the constructor is private.
     */
    @NotNull
    public static final BottomTabNavigationConstants INSTANCE = new BottomTabNavigationConstants();

    @NotNull
    public static final String SHOP_TAB = "Shop";

    @NotNull
    public static final String CART_TAB = "Cart";

    @NotNull
    public static final String ACCOUNT_TAB = "Account";

    @NotNull
    public static final String WAREHOUSE_LOCATOR_TAB = "Warehouse";

    @NotNull
    public static final String EXPlORE_TAB = "Explore";

    @NotNull
    public static final String BOTTOM_NAV_ITEMS_CONFIG = "bottom_nav_items";

    private BottomTabNavigationConstants() {}
}
