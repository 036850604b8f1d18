/*
 * Holds the class-name string that keys WarehouseMapViewModel in the KeyModule's LazyClassKey
 * entry; it matches the BindsModule key string.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class WarehouseMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel";

    /**
     * Its declared type keeps shrinking tools from dropping the named class.
     */
    @KeepFieldType
    static WarehouseMapViewModel keepFieldType;
}
