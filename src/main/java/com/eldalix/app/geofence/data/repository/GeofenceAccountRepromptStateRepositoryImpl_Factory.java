/*
 * Builds a GeofenceAccountRepromptStateRepositoryImpl from a DataStorePrefManager and a kotlinx
 * Json instance, each taken from its own injected provider. The create, get and newInstance path
 * matches the other reprompt repository factory; the extra Json dependency is the only difference.
 * A Json binding must therefore be reachable in the graph for this repository to be built.
 */
package com.eldalix.app.geofence.data.repository;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeofenceAccountRepromptStateRepositoryImpl_Factory implements Factory<GeofenceAccountRepromptStateRepositoryImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  public GeofenceAccountRepromptStateRepositoryImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public GeofenceAccountRepromptStateRepositoryImpl get() {
    // Both providers are queried on every call, in constructor order with the preferences manager
    // first and then Json, and nothing is cached.
    return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static GeofenceAccountRepromptStateRepositoryImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
    return new GeofenceAccountRepromptStateRepositoryImpl_Factory(dataStorePrefManagerProvider, jsonProvider);
  }

  public static GeofenceAccountRepromptStateRepositoryImpl newInstance(
      DataStorePrefManager dataStorePrefManager, Json json) {
    // This is the single construction point, so a change to the repository constructor must be
    // reflected here and in get.
    return new GeofenceAccountRepromptStateRepositoryImpl(dataStorePrefManager, json);
  }
}
