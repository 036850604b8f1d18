/*
 * Dagger factory that builds ShopFeatureUtilImpl from an application context, a FeatureFlagImpl
 * and a Json instance. create stores three providers, and each get() asks every provider for a
 * value in constructor order, then passes the values to newInstance, which calls the constructor
 * directly. The factory keeps no instance, so every get() builds a new object; single-instance
 * reuse under the Singleton scope is left to the component that wraps it.
 */
package com.eldalix.app.shop.util;

import android.content.Context;

import com.eldalix.app.ui.featureflag.FeatureFlagImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata("javax.inject.Singleton")
public final class ShopFeatureUtilImpl_Factory implements Factory<ShopFeatureUtilImpl> {
    // Supplies the Context marked with the ApplicationContext qualifier, so the built object
    // receives the application context rather than an activity one.
    private final Provider<Context> appContextProvider;

    private final Provider<FeatureFlagImpl> featureFlagImplProvider;

    private final Provider<Json> jsonProvider;

    public ShopFeatureUtilImpl_Factory(Provider<Context> appContextProvider,
                                       Provider<FeatureFlagImpl> featureFlagImplProvider, Provider<Json> jsonProvider) {
        this.appContextProvider = appContextProvider;
        this.featureFlagImplProvider = featureFlagImplProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public ShopFeatureUtilImpl get() {
        return newInstance(appContextProvider.get(), featureFlagImplProvider.get(), jsonProvider.get());
    }

    public static ShopFeatureUtilImpl_Factory create(Provider<Context> appContextProvider,
                                                     Provider<FeatureFlagImpl> featureFlagImplProvider, Provider<Json> jsonProvider) {
        return new ShopFeatureUtilImpl_Factory(appContextProvider, featureFlagImplProvider, jsonProvider);
    }

    public static ShopFeatureUtilImpl newInstance(Context appContext, FeatureFlagImpl featureFlagImpl,
                                                  Json json) {
        return new ShopFeatureUtilImpl(appContext, featureFlagImpl, json);
    }
}
