/*
 * Builds GeofenceCacheImpl objects through Dagger's Factory contract. The constructor stores three
 * providers: a DataStorePrefManager, a Json instance and a GeofenceConfigProvider. On every get()
 * call, each provider is asked for a value, and the values go straight to the GeofenceCacheImpl
 * constructor through newInstance. No instance is kept, so each get() yields a new cache object.
 */
package com.eldalix.app.geofence.data.cache;

import com.eldalix.app.geofence.data.config.GeofenceConfigProvider;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The Singleton scope is only recorded here as metadata. Because get() builds a new object on
 * every call, sharing one cache depends on something caching the result.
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
public final class GeofenceCacheImpl_Factory implements Factory<GeofenceCacheImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<GeofenceConfigProvider> geofenceConfigProvider;

  public GeofenceCacheImpl_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider, Provider<GeofenceConfigProvider> geofenceConfigProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
    this.geofenceConfigProvider = geofenceConfigProvider;
  }

  @Override
  public GeofenceCacheImpl get() {
    // The providers are resolved left to right, in constructor order. If one of them throws,
    // construction stops before any GeofenceCacheImpl exists.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get(), geofenceConfigProvider.get());
  }

  public static GeofenceCacheImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider) {
    return new GeofenceCacheImpl_Factory(dataStorePrefManagerProvider, jsonProvider, geofenceConfigProvider);
  }

  // Lets a caller that already holds the three dependencies build a cache without wrapping them in
  // providers. The argument order matches the GeofenceCacheImpl constructor.
  public static GeofenceCacheImpl newInstance(DataStorePrefManager dataStorePrefManager, Json json,
      GeofenceConfigProvider geofenceConfigProvider) {
    return new GeofenceCacheImpl(dataStorePrefManager, json, geofenceConfigProvider);
  }
}
