/*
 * Gives the binds map entry its lazy class key: the view model's fully qualified name as a string,
 * plus a field that keeps the type referenced.
 */
package com.eldalix.app.warehouse.warehouseioh.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SearchInventoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    @KeepFieldType
    static SearchInventoryViewModel keepFieldType;
    public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel";
}
