/*
 * Builds WarehouseIOHUtilImpl objects on request: the factory keeps a Provider of
 * IOHConfigProvider, and each get() pulls a config provider from it and passes it to the
 * constructor through newInstance.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.util;

import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class WarehouseIOHUtilImpl_Factory implements Factory<WarehouseIOHUtilImpl> {
    private final Provider<IOHConfigProvider> iohConfigProvider;

    public WarehouseIOHUtilImpl_Factory(Provider<IOHConfigProvider> provider) {
        this.iohConfigProvider = provider;
    }

    public static WarehouseIOHUtilImpl_Factory create(Provider<IOHConfigProvider> provider) {
        return new WarehouseIOHUtilImpl_Factory(provider);
    }

    public static WarehouseIOHUtilImpl newInstance(IOHConfigProvider iOHConfigProvider) {
        return new WarehouseIOHUtilImpl(iOHConfigProvider);
    }

    @Override
    public WarehouseIOHUtilImpl get() {
        return newInstance(this.iohConfigProvider.get());
    }
}
