/*
 * Supplies WarehouseMapperImpl objects for Dagger. The mapper needs no dependencies, so one shared
 * factory serves every caller, and each get builds a new mapper.
 */
package com.eldalix.app.android.warehouse.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseMapperImpl_Factory implements Factory<WarehouseMapperImpl> {

    /**
     * The JVM initialises this holder the first time INSTANCE is used, so the single factory is
     * created lazily and without explicit locking.
     */
    private static final class InstanceHolder {
        static final WarehouseMapperImpl_Factory INSTANCE = new WarehouseMapperImpl_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public WarehouseMapperImpl get() {
        return newInstance();
    }

    public static WarehouseMapperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WarehouseMapperImpl newInstance() {
        return new WarehouseMapperImpl();
    }
}
