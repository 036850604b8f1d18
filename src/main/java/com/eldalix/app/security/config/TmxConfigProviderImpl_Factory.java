/*
 * A Dagger factory that creates a TmxConfigProviderImpl from a Configuration, a Json instance and
 * a Logger, each pulled from its provider on every get.
 */
package com.eldalix.app.security.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The Singleton scope is recorded only as metadata. get below still builds a new object on each
 * call, so sharing one instance is left to the component that uses this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TmxConfigProviderImpl_Factory implements Factory<TmxConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public TmxConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TmxConfigProviderImpl get() {
    // Each call resolves all three providers again. Calling get directly twice therefore gives two
    // separate providers of the configuration.
    return newInstance(configurationProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static TmxConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    return new TmxConfigProviderImpl_Factory(configurationProvider, jsonProvider, loggerProvider);
  }

  public static TmxConfigProviderImpl newInstance(Configuration configuration, Json json,
      Logger logger) {
    return new TmxConfigProviderImpl(configuration, json, logger);
  }
}
