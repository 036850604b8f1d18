/*
 * Supplies DMCConfigProviderImpl, which DmcViewModule binds to DMCConfigProvider, from a
 * configuration source, a kotlinx Json instance and a logger. Dependencies are read from their
 * providers only when get() runs. The Singleton scope recorded on the class lets the component
 * reuse one result.
 */
package com.eldalix.app.dmc.firestore;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DMCConfigProviderImpl_Factory implements Factory<DMCConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public DMCConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DMCConfigProviderImpl get() {
    // Fetches all three dependencies on each call and passes them in the constructor's order:
    // configuration, Json, logger.
    return newInstance(configurationProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static DMCConfigProviderImpl_Factory create(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    return new DMCConfigProviderImpl_Factory(configurationProvider, jsonProvider, loggerProvider);
  }

  // Bypasses the providers for callers that already hold the dependencies.
  public static DMCConfigProviderImpl newInstance(Configuration configuration, Json json,
      Logger logger) {
    return new DMCConfigProviderImpl(configuration, json, logger);
  }
}
