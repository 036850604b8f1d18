/*
 * Collects fixed screen-name strings and one animation duration used by the warehouse selector
 * presentation code. They are exposed as static constants on a class whose only instance is
 * INSTANCE.
 */
package com.eldalix.app.warehouse.storeselector.presentation.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Compose stability metadata; $stable set to 0 marks the class as stable to the Compose runtime.
 */
@StabilityInferred(parameters = 1)
public final class WarehouseSelectorConstants {
    public static final int $stable = 0;

    /**
     * These are compile-time String constants, so Java callers inline the literal values, and
     * changing one means recompiling those callers.
     */
    @NotNull
    public static final String WH_SELECTOR_TAB_SHEET_SCREEN = "Warehouse Selector Tab Bottom Sheet";

    @NotNull
    public static final String WH_SELECTOR_DETAIL_SCREEN = "Warehouse Detail Screen";

    @NotNull
    public static final String WH_SELECTOR_FILTER_SCREEN = "Selector Filter List";

    @NotNull
    public static final String WH_HOME_SHOWROOM = "Warehouse Selector Tab Bottom Sheet";
    @NotNull
    public static final String WH_STANDALONE_GAS_STATION = "Standalone Gas Station";
    /**
     * An int compile-time constant with value 300, likewise inlined into callers at compile time.
     */
    public static final int CONTENT_ANIMATION_DURATION = 300;

    @NotNull
    public static final String CHANGE_WAREHOUSE_SCREEN = "SelectWarehouseDestination";

    @NotNull
    public static final String CHANGE_DELIVERY_SCREEN = "Change Delivery Zip Code";

    @NotNull
    public static final String ANCILLARY_SCREEN = "Ancillary Services";

    /**
     * The single shared instance; the private constructor below keeps other code from creating
     * more.
     */
    @NotNull
    public static final WarehouseSelectorConstants INSTANCE = new WarehouseSelectorConstants();

    private WarehouseSelectorConstants() {
    }

}
