/*
 * Dagger factory for BffRepositoryImpl. It holds one Provider for each of the repository's eight
 * dependencies and resolves all of them whenever get is called. The static create wraps the
 * providers in a factory. The static newInstance takes values that are already resolved and calls
 * the constructor directly, so the argument order in get, newInstance and the repository
 * constructor must stay aligned.
 */
package com.eldalix.app.bff.data;

import com.eldalix.app.bff.util.GeofenceBffConfigProvider;
import com.eldalix.app.common.util.BuildConfigProvider;
import com.eldalix.app.common.util.locale.LocaleRegionProvider;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig;
import com.eldalix.app.util.network.UriUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BffRepositoryImpl_Factory implements Factory<BffRepositoryImpl> {
  // Each provider is stored unresolved, so nothing is created until get runs.
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<GeofenceBffConfigProvider> geofenceBffConfigProvider;

  private final Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<LocaleRegionProvider> localeRegionProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BffRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<Json> jsonProvider, Provider<UriUtil> uriUtilProvider,
      Provider<GeofenceBffConfigProvider> geofenceBffConfigProvider,
      Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<LocaleRegionProvider> localeRegionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.networkClientProvider = networkClientProvider;
    this.jsonProvider = jsonProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.geofenceBffConfigProvider = geofenceBffConfigProvider;
    this.bffCostcoEnvHeaderConfigProvider = bffCostcoEnvHeaderConfigProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.localeRegionProvider = localeRegionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BffRepositoryImpl get() {
    // Every provider is queried on each call, in constructor order. A dependency that is not
    // itself scoped may therefore be a fresh instance each time.
    return newInstance(networkClientProvider.get(), jsonProvider.get(), uriUtilProvider.get(), geofenceBffConfigProvider.get(), bffCostcoEnvHeaderConfigProvider.get(), buildConfigProvider.get(), localeRegionProvider.get(), ioDispatcherProvider.get());
  }

  public static BffRepositoryImpl_Factory create(Provider<NetworkClient> networkClientProvider,
      Provider<Json> jsonProvider, Provider<UriUtil> uriUtilProvider,
      Provider<GeofenceBffConfigProvider> geofenceBffConfigProvider,
      Provider<BffCostcoEnvHeaderConfig> bffCostcoEnvHeaderConfigProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<LocaleRegionProvider> localeRegionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BffRepositoryImpl_Factory(networkClientProvider, jsonProvider, uriUtilProvider, geofenceBffConfigProvider, bffCostcoEnvHeaderConfigProvider, buildConfigProvider, localeRegionProvider, ioDispatcherProvider);
  }

  // Needs no Provider at all, so tests or other callers holding concrete objects can build the
  // repository directly.
  public static BffRepositoryImpl newInstance(NetworkClient networkClient, Json json,
      UriUtil uriUtil, GeofenceBffConfigProvider geofenceBffConfigProvider,
      BffCostcoEnvHeaderConfig bffCostcoEnvHeaderConfig, BuildConfigProvider buildConfigProvider,
      LocaleRegionProvider localeRegionProvider, CoroutineDispatcher ioDispatcher) {
    return new BffRepositoryImpl(networkClient, json, uriUtil, geofenceBffConfigProvider, bffCostcoEnvHeaderConfig, buildConfigProvider, localeRegionProvider, ioDispatcher);
  }
}
