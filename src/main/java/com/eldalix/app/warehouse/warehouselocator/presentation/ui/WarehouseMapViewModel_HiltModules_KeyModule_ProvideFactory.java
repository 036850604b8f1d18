/*
 * Dagger factory for KeyModule's boolean key-set entry; it has no dependencies, so it shares one
 * instance.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    /**
     * Boxes KeyModule's true into a Boolean, so every call returns true.
     */
    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * Returns the same instance held by InstanceHolder on every call.
     */
    public static WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WarehouseMapViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The JVM initialises this holder the first time create uses it, so INSTANCE is built lazily
     * and only once, and class-initialisation locking makes that thread-safe.
     */
    private static final class InstanceHolder {
        static final WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
