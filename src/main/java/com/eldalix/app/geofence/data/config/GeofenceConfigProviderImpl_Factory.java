/*
 * Supplies GeofenceConfigProviderImpl instances through Dagger's Factory contract from four
 * dependencies: a Configuration, a store of GlobalAppState, a Json instance and a Logger. The
 * constructor only stores the four providers. get() pulls one value from each and hands them to
 * newInstance, which calls the implementation's constructor. create() is the static entry point
 * that wraps the same providers in a new factory.
 */
package com.eldalix.app.geofence.data.config;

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

/**
 * Singleton is metadata only here. get() keeps nothing, so two calls return two distinct config
 * providers unless the caller caches the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeofenceConfigProviderImpl_Factory implements Factory<GeofenceConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public GeofenceConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GeofenceConfigProviderImpl get() {
    // Each call reads all four providers afresh, in the order configuration, store, json, logger.
    // A provider that creates values therefore creates new ones on every call.
    return newInstance(configurationProvider.get(), storeProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static GeofenceConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    return new GeofenceConfigProviderImpl_Factory(configurationProvider, storeProvider, jsonProvider, loggerProvider);
  }

  public static GeofenceConfigProviderImpl newInstance(Configuration configuration,
      Store<GlobalAppState> store, Json json, Logger logger) {
    return new GeofenceConfigProviderImpl(configuration, store, json, logger);
  }
}
