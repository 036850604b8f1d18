/*
 * Dagger factory that produces DmcValidationConfigRepositoryImpl from Configuration, Json and
 * Logger providers. Each get() resolves all three providers again and forwards them to
 * newInstance, which calls the constructor. create() builds the factory from providers, and
 * newInstance can be used directly with values that are already resolved.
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
public final class DmcValidationConfigRepositoryImpl_Factory implements Factory<DmcValidationConfigRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  // Stores the providers only; none of them is called until get().
  public DmcValidationConfigRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  // No instance is kept: two get() calls make two repositories, each built from whatever the
  // providers return at that moment.
  @Override
  public DmcValidationConfigRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static DmcValidationConfigRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    return new DmcValidationConfigRepositoryImpl_Factory(configurationProvider, jsonProvider, loggerProvider);
  }

  // The argument order matches the constructor: configuration, json, logger.
  public static DmcValidationConfigRepositoryImpl newInstance(Configuration configuration,
      Json json, Logger logger) {
    return new DmcValidationConfigRepositoryImpl(configuration, json, logger);
  }
}
