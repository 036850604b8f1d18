/*
 * Dagger factory for JSWarehouseMapper, which needs no dependencies. create returns one shared
 * factory held by InstanceHolder, while get and newInstance build a new mapper on every call.
 */
package com.eldalix.app.model.warehouse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JSWarehouseMapper_Factory implements Factory<JSWarehouseMapper> {
    @Override // javax.inject.Provider
    public JSWarehouseMapper get() {
        return newInstance();
    }

    public static JSWarehouseMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static JSWarehouseMapper newInstance() {
        return new JSWarehouseMapper();
    }

    /**
     * Nested holder, so by Java class-initialization rules the shared factory is created only when
     * create first reads INSTANCE.
     */
    private static final class InstanceHolder {
        private static final JSWarehouseMapper_Factory INSTANCE = new JSWarehouseMapper_Factory();

        private InstanceHolder() {
        }
    }
}
