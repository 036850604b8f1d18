/*
 * Dagger factory for ShopMenuMaxHeightRowUtilImpl, built from a DataStorePrefManager and a
 * DataStorePref. create stores the two providers, and get() pulls one value from each, manager
 * first, then hands both to newInstance, which runs the constructor. Nothing is cached here, so
 * each get() returns a fresh object; the recorded Singleton scope is applied by the enclosing
 * component.
 */
package com.eldalix.app.shop.util;

import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ShopMenuMaxHeightRowUtilImpl_Factory implements Factory<ShopMenuMaxHeightRowUtilImpl> {
    private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

    private final Provider<DataStorePref> dataStorePrefProvider;

    public ShopMenuMaxHeightRowUtilImpl_Factory(
            Provider<DataStorePrefManager> dataStorePrefManagerProvider,
            Provider<DataStorePref> dataStorePrefProvider) {
        this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
        this.dataStorePrefProvider = dataStorePrefProvider;
    }

    @Override
    public ShopMenuMaxHeightRowUtilImpl get() {
        return newInstance(dataStorePrefManagerProvider.get(), dataStorePrefProvider.get());
    }

    public static ShopMenuMaxHeightRowUtilImpl_Factory create(
            Provider<DataStorePrefManager> dataStorePrefManagerProvider,
            Provider<DataStorePref> dataStorePrefProvider) {
        return new ShopMenuMaxHeightRowUtilImpl_Factory(dataStorePrefManagerProvider, dataStorePrefProvider);
    }

    /**
     * newInstance bypasses the providers entirely, so callers such as tests can pass ready-made
     * dependencies.
     */
    public static ShopMenuMaxHeightRowUtilImpl newInstance(
            DataStorePrefManager dataStorePrefManager, DataStorePref dataStorePref) {
        return new ShopMenuMaxHeightRowUtilImpl(dataStorePrefManager, dataStorePref);
    }
}
