/*
 * Dagger factory for BffLayerConfigProviderImpl, wiring a DataStorePref and a
 * HomeRemoteConfigProvider into its constructor. get() resolves both providers on each call and
 * passes them through newInstance, so each get() returns a separate instance.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty: the binding has no scope and no qualifier, so nothing here
 * limits how many instances exist.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BffLayerConfigProviderImpl_Factory implements Factory<BffLayerConfigProviderImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  public BffLayerConfigProviderImpl_Factory(Provider<DataStorePref> dataStorePrefProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
  }

  @Override
  public BffLayerConfigProviderImpl get() {
    // Resolves both providers in constructor order each time; a provider that is itself scoped may
    // still hand back the same dependency.
    return newInstance(dataStorePrefProvider.get(), homeRemoteConfigProvider.get());
  }

  public static BffLayerConfigProviderImpl_Factory create(
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider) {
    return new BffLayerConfigProviderImpl_Factory(dataStorePrefProvider, homeRemoteConfigProvider);
  }

  // Constructs directly from given values, in the same order get() uses.
  public static BffLayerConfigProviderImpl newInstance(DataStorePref dataStorePref,
      HomeRemoteConfigProvider homeRemoteConfigProvider) {
    return new BffLayerConfigProviderImpl(dataStorePref, homeRemoteConfigProvider);
  }
}
