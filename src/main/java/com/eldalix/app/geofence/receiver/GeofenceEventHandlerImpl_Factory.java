/*
 * Builds GeofenceEventHandlerImpl objects from a DataStorePrefManager and a Json instance that are
 * obtained from two stored providers each time get() is called.
 */
package com.eldalix.app.geofence.receiver;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The Singleton scope is only recorded here as metadata; get() itself constructs a new
 * GeofenceEventHandlerImpl on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GeofenceEventHandlerImpl_Factory implements Factory<GeofenceEventHandlerImpl> {
    private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

    private final Provider<Json> jsonProvider;

    public GeofenceEventHandlerImpl_Factory(
        Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
        this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
        this.jsonProvider = jsonProvider;
    }

    /**
     * Resolves both providers on each call, the data store manager first and then Json.
     */
    @Override
    public GeofenceEventHandlerImpl get() {
        return newInstance(dataStorePrefManagerProvider.get(), jsonProvider.get());
    }

    public static GeofenceEventHandlerImpl_Factory create(
        Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider) {
        return new GeofenceEventHandlerImpl_Factory(dataStorePrefManagerProvider, jsonProvider);
    }

    /**
     * Constructs the handler directly from ready values, so it can be used without a factory or
     * any providers.
     */
    public static GeofenceEventHandlerImpl newInstance(DataStorePrefManager dataStorePrefManager,
        Json json) {
        return new GeofenceEventHandlerImpl(dataStorePrefManager, json);
    }
}
