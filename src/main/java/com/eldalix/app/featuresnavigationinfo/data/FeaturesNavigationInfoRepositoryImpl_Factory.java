/*
 * Assembles FeaturesNavigationInfoRepositoryImpl for dependency injection from six collaborators:
 * configuration, a kotlinx Json instance, the feature's analytics, remote strings, the base-URL
 * repository and the global app-state store. The factory stores one provider per collaborator.
 * get() pulls a value from each provider and passes them to newInstance, which calls the
 * repository constructor. The Singleton scope metadata tells the component to reuse one
 * repository, so caching happens in the component and not in get().
 */
package com.eldalix.app.featuresnavigationinfo.data;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresnavigationinfo.analytics.FeaturesNavigationInfoAnalytics;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeaturesNavigationInfoRepositoryImpl_Factory implements Factory<FeaturesNavigationInfoRepositoryImpl> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get() runs.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FeaturesNavigationInfoAnalytics> analyticsProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * The parameter order here must match create() and newInstance(), since all three pass arguments
   * by position.
   */
  public FeaturesNavigationInfoRepositoryImpl_Factory(
      Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoAnalytics> analyticsProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Calls each provider once per call, in the constructor's argument order. If any provider
   * throws, the exception propagates before the repository is built.
   */
  @Override
  public FeaturesNavigationInfoRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get(), analyticsProvider.get(), remoteStringsProvider.get(), baseUrlRepositoryProvider.get(), storeProvider.get());
  }

  public static FeaturesNavigationInfoRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoAnalytics> analyticsProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new FeaturesNavigationInfoRepositoryImpl_Factory(configurationProvider, jsonProvider, analyticsProvider, remoteStringsProvider, baseUrlRepositoryProvider, storeProvider);
  }

  /**
   * Direct construction path that bypasses providers, taking already resolved values in the same
   * order.
   */
  public static FeaturesNavigationInfoRepositoryImpl newInstance(Configuration configuration,
      Json json, FeaturesNavigationInfoAnalytics analytics, RemoteStrings remoteStrings,
      FeaturesNavigationInfoBaseUrlRepository baseUrlRepository, Store<GlobalAppState> store) {
    return new FeaturesNavigationInfoRepositoryImpl(configuration, json, analytics, remoteStrings, baseUrlRepository, store);
  }
}
