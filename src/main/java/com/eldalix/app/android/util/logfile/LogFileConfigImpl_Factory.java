/*
 * Builds LogFileConfigImpl objects for Dagger from four providers, resolving them only when an
 * instance is requested. get() asks each provider for its value and passes the values to
 * newInstance, which calls the constructor directly. create wires the providers into a factory.
 * The singleton scope is only recorded as metadata here, so each get() call constructs a new
 * object.
 */
package com.eldalix.app.android.util.logfile;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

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
    "rawtypes"
})
public final class LogFileConfigImpl_Factory implements Factory<LogFileConfigImpl> {
  // Providers are held unresolved, so no dependency is built until get() runs.
  private final Provider<Configuration> configurationProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public LogFileConfigImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LogFileConfigImpl get() {
    // Provider values are passed in constructor parameter order: configuration, store, json,
    // logger.
    return newInstance(configurationProvider.get(), storeProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static LogFileConfigImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    return new LogFileConfigImpl_Factory(configurationProvider, storeProvider, jsonProvider, loggerProvider);
  }

  public static LogFileConfigImpl newInstance(Configuration configuration,
      Store<GlobalAppState> store, Json json, Logger logger) {
    // Static, so a caller that already holds the dependencies can build the object without any
    // providers.
    return new LogFileConfigImpl(configuration, store, json, logger);
  }
}
