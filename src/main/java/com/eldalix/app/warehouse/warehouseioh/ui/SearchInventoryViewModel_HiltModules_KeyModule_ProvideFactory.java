/*
 * Supplies the key-set entry for SearchInventoryViewModel: get() boxes the boolean from
 * KeyModule.provide(), and create() returns one shared instance held in a nested holder class.
 */
package com.eldalix.app.warehouse.warehouseioh.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@ScopeMetadata
@DaggerGenerated
public final class SearchInventoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // The holder class is initialized when INSTANCE is first accessed, which gives one shared
    // factory without explicit locking.
    private static final class InstanceHolder {
        static final SearchInventoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchInventoryViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static SearchInventoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SearchInventoryViewModel_HiltModules.KeyModule.provide();
    }
}
