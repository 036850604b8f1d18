/*
 * Dagger factory for DmcValidationRepositoryImpl, wired the same way as the config repository
 * factory but building a different type. Providers for Configuration, Json and Logger are kept at
 * construction. They are resolved together on every get() call and then passed to newInstance.
 */
package com.eldalix.app.account.data.repository.dmcvalidationconfig;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DmcValidationRepositoryImpl_Factory implements Factory<DmcValidationRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public DmcValidationRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  // Each call builds a new repository; any reuse comes from the scope of the injected providers,
  // not from this factory.
  @Override
  public DmcValidationRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static DmcValidationRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    return new DmcValidationRepositoryImpl_Factory(configurationProvider, jsonProvider, loggerProvider);
  }

  // Lets callers skip the providers and pass ready dependencies in constructor order.
  public static DmcValidationRepositoryImpl newInstance(Configuration configuration, Json json,
      Logger logger) {
    return new DmcValidationRepositoryImpl(configuration, json, logger);
  }
}
