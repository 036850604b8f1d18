/*
 * Gives the key-set entry its lazy class key, holding the view model's fully qualified name as a
 * string and a field that keeps the type referenced.
 */
package com.eldalix.app.warehouse.warehouseioh.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SearchInventoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    @KeepFieldType
    static SearchInventoryViewModel keepFieldType;
    public static String lazyClassKeyName = "com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel";
}
