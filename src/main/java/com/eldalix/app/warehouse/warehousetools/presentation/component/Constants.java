package com.eldalix.app.warehouse.warehousetools.presentation.component;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Grid column counts for the tools screen. Landscape uses twice the portrait columns, so 12 tiles
 * fill 4 rows in portrait and 2 rows in landscape.
 */
@StabilityInferred(parameters = 1)
public final class Constants {
    
    public static final int $stable = 0;
    
    /**
     * Number of grid columns in portrait mode
     */
    public static final int PORTRAIT_COLUMNS = 3;
    
    /**
     * Number of grid columns in landscape mode
     */
    public static final int LANDSCAPE_COLUMNS = 6;
    
    /**
     * Single instance of Constants object
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.warehouse.warehousetools.presentation.component.Constants INSTANCE = new Constants();
    
    private Constants() {
        super();
    }
}
