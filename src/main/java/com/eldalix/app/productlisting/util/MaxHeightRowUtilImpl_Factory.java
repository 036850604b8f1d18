/*
 * Dagger factory that builds a MaxHeightRowUtilImpl from one DataStorePref. The value is pulled
 * from the provider each time get is called; create wraps a provider, and newInstance takes the
 * dependency directly.
 */
package com.eldalix.app.productlisting.util;

import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded here only as metadata; get itself never caches, so each call yields
 * a new instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MaxHeightRowUtilImpl_Factory implements Factory<MaxHeightRowUtilImpl> {
    private final Provider<DataStorePref> dataStorePrefProvider;

    public MaxHeightRowUtilImpl_Factory(Provider<DataStorePref> provider) {
        this.dataStorePrefProvider = provider;
    }

    @Override
    public MaxHeightRowUtilImpl get() {
        return newInstance(this.dataStorePrefProvider.get());
    }

    public static MaxHeightRowUtilImpl_Factory create(Provider<DataStorePref> provider) {
        return new MaxHeightRowUtilImpl_Factory(provider);
    }

    public static MaxHeightRowUtilImpl newInstance(DataStorePref dataStorePref) {
        return new MaxHeightRowUtilImpl(dataStorePref);
    }
}
