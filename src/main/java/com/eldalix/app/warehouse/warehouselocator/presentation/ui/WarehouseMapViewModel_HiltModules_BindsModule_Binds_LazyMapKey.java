/*
 * Holds the class-name string that keys WarehouseMapViewModel in the BindsModule's LazyClassKey
 * map entry.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class WarehouseMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel";

    /**
     * Only its declared type matters: it keeps shrinking tools from dropping the class named by
     * lazyClassKeyName.
     */
    @KeepFieldType
    static WarehouseMapViewModel keepFieldType;
}
