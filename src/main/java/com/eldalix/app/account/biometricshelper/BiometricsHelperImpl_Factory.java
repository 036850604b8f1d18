/*
 * Dagger factory that builds BiometricsHelperImpl from a store of GlobalAppState and a
 * FeatureFlag. Callers wire it up through create or the constructor with two providers. Each get
 * pulls both dependencies and hands them to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.account.biometricshelper;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is only recorded here as metadata, and get builds a new instance on every call,
 * so any sharing must come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BiometricsHelperImpl_Factory implements Factory<BiometricsHelperImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public BiometricsHelperImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.storeProvider = storeProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public BiometricsHelperImpl get() {
    return newInstance(storeProvider.get(), featureFlagProvider.get());
  }

  public static BiometricsHelperImpl_Factory create(Provider<Store<GlobalAppState>> storeProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new BiometricsHelperImpl_Factory(storeProvider, featureFlagProvider);
  }

  public static BiometricsHelperImpl newInstance(Store<GlobalAppState> store,
      FeatureFlag featureFlag) {
    return new BiometricsHelperImpl(store, featureFlag);
  }
}
