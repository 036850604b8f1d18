/*
 * Builds SearchConfigProviderImpl from six dependencies: the global app state store,
 * configuration, a Json instance, a logger, a feature flag source and a coroutine dispatcher. The
 * providers are stored at construction, and each one is resolved only when get() runs, then passed
 * to the constructor in a fixed order. Metadata marks the binding as singleton-scoped and records
 * that a DefaultDispatcher qualifier applies to the dispatcher dependency.
 */
package com.eldalix.app.productlisting.data.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.DefaultDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchConfigProviderImpl_Factory implements Factory<SearchConfigProviderImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GrsFeatureFlag> featureFlagProvider;

  // Per the qualifier metadata on the class, this is bound to the dispatcher qualified as
  // DefaultDispatcher rather than to any unqualified CoroutineDispatcher.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public SearchConfigProviderImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<GrsFeatureFlag> featureFlagProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SearchConfigProviderImpl get() {
    // Calls every provider once per invocation, in parameter order. The factory holds no built
    // instance, so repeated calls produce separate SearchConfigProviderImpl objects.
    return newInstance(storeProvider.get(), configurationProvider.get(), jsonProvider.get(), loggerProvider.get(), featureFlagProvider.get(), defaultDispatcherProvider.get());
  }

  public static SearchConfigProviderImpl_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<GrsFeatureFlag> featureFlagProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // Only stores the providers. Nothing is resolved until get() is called, so a provider that
    // cannot yet supply its value does not fail here.
    return new SearchConfigProviderImpl_Factory(storeProvider, configurationProvider, jsonProvider, loggerProvider, featureFlagProvider, defaultDispatcherProvider);
  }

  public static SearchConfigProviderImpl newInstance(Store<GlobalAppState> store,
      Configuration configuration, Json json, Logger logger, GrsFeatureFlag featureFlag,
      CoroutineDispatcher defaultDispatcher) {
    // Argument order must match the SearchConfigProviderImpl constructor. A change to its
    // parameters needs the same change here, in get(), in create() and in the field list.
    return new SearchConfigProviderImpl(store, configuration, json, logger, featureFlag, defaultDispatcher);
  }
}
