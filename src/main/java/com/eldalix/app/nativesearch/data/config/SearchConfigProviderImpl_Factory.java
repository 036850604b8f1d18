/*
 * Supplies SearchConfigProviderImpl instances to Dagger from seven injected providers. The
 * constructor and create() only store the providers, and nothing is resolved until get() runs.
 * get() then pulls one value from each provider and passes them to newInstance(), which calls the
 * real constructor. The factory keeps no cache of its own, so each get() call builds a new object.
 */
package com.eldalix.app.nativesearch.data.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * The recorded scope is Singleton, but get() below still constructs on every call, so keeping a
 * single instance depends on whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SearchConfigProviderImpl_Factory implements Factory<SearchConfigProviderImpl> {
  // Fields hold providers rather than values, so each dependency is resolved only when get() is
  // called.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepoProvider;

  private final Provider<GrsFeatureFlag> featureFlagProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  // Stores the seven providers unchanged; their order is the order get() passes values to
  // newInstance().
  public SearchConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepoProvider,
      Provider<GrsFeatureFlag> featureFlagProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.baseUrlRepoProvider = baseUrlRepoProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SearchConfigProviderImpl get() {
    // Resolves every provider in constructor-parameter order; if any provider throws, no instance
    // is created.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), loggerProvider.get(), baseUrlRepoProvider.get(), featureFlagProvider.get(), defaultDispatcherProvider.get());
  }

  // Static entry point equivalent to the constructor, taking the same seven providers in the same
  // order.
  public static SearchConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepoProvider,
      Provider<GrsFeatureFlag> featureFlagProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new SearchConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, loggerProvider, baseUrlRepoProvider, featureFlagProvider, defaultDispatcherProvider);
  }

  // Builds the instance directly from ready values, with no provider lookups, so callers can
  // construct it without a provider graph.
  public static SearchConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, Logger logger,
      FeaturesNavigationInfoBaseUrlRepository baseUrlRepo, GrsFeatureFlag featureFlag,
      CoroutineDispatcher defaultDispatcher) {
    return new SearchConfigProviderImpl(store, configuration, json, logger, baseUrlRepo, featureFlag, defaultDispatcher);
  }
}
