/*
 * Builds ShoppingListRemoteConfigProviderImpl objects for Dagger's dependency graph. The
 * constructor stores four providers. get() resolves each of them and passes the results to
 * newInstance, which calls the implementation's constructor directly. The static create method is
 * a second way to obtain a factory around the same providers. The Singleton scope metadata only
 * records the binding's scope, because nothing here keeps a built object.
 */
package com.eldalix.app.shoppinglist.data;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ShoppingListRemoteConfigProviderImpl_Factory implements Factory<ShoppingListRemoteConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository> featuresNavigationInfoBaseUrlRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public ShoppingListRemoteConfigProviderImpl_Factory(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> featuresNavigationInfoBaseUrlRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.featuresNavigationInfoBaseUrlRepositoryProvider = featuresNavigationInfoBaseUrlRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShoppingListRemoteConfigProviderImpl get() {
    // Each provider is asked once per call, in the same order as the constructor's parameters, and
    // no result is stored, so every call to get() yields a new
    // ShoppingListRemoteConfigProviderImpl.
    return newInstance(configurationProvider.get(), jsonProvider.get(), featuresNavigationInfoBaseUrlRepositoryProvider.get(), loggerProvider.get());
  }

  public static ShoppingListRemoteConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> featuresNavigationInfoBaseUrlRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new ShoppingListRemoteConfigProviderImpl_Factory(configurationProvider, jsonProvider, featuresNavigationInfoBaseUrlRepositoryProvider, loggerProvider);
  }

  public static ShoppingListRemoteConfigProviderImpl newInstance(Configuration configuration,
      Json json, FeaturesNavigationInfoBaseUrlRepository featuresNavigationInfoBaseUrlRepository,
      Logger logger) {
    // Takes values that are already resolved, so no Provider is needed. The argument order must
    // match the implementation's constructor.
    return new ShoppingListRemoteConfigProviderImpl(configuration, json, featuresNavigationInfoBaseUrlRepository, logger);
  }
}
