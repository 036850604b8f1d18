/*
 * Dagger factory that assembles AccountConfigRepositoryImpl from a Configuration, a kotlinx Json
 * instance, a FeaturesNavigationInfoBaseUrlRepository and a Logger. The constructor or create
 * captures the four providers once. get resolves them in that fixed order and forwards the results
 * to the static newInstance.
 */
package com.eldalix.app.account.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The singleton scope is metadata only: this class keeps no instance, so calling get twice yields
 * two repositories unless the enclosing component caches the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountConfigRepositoryImpl_Factory implements Factory<AccountConfigRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository> featuresNavigationInfoBaseUrlRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public AccountConfigRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> featuresNavigationInfoBaseUrlRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.featuresNavigationInfoBaseUrlRepositoryProvider = featuresNavigationInfoBaseUrlRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AccountConfigRepositoryImpl get() {
    // Each provider is asked for its value when get runs, not when the factory is built, so every
    // new repository receives whatever the providers return at that moment.
    return newInstance(configurationProvider.get(), jsonProvider.get(), featuresNavigationInfoBaseUrlRepositoryProvider.get(), loggerProvider.get());
  }

  public static AccountConfigRepositoryImpl_Factory create(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> featuresNavigationInfoBaseUrlRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new AccountConfigRepositoryImpl_Factory(configurationProvider, jsonProvider, featuresNavigationInfoBaseUrlRepositoryProvider, loggerProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold the four dependencies can construct
   * the repository directly.
   */
  public static AccountConfigRepositoryImpl newInstance(Configuration configuration, Json json,
      FeaturesNavigationInfoBaseUrlRepository featuresNavigationInfoBaseUrlRepository,
      Logger logger) {
    return new AccountConfigRepositoryImpl(configuration, json, featuresNavigationInfoBaseUrlRepository, logger);
  }
}
