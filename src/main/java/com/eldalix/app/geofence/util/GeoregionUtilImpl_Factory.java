/*
 * Dagger factory for GeoregionUtilImpl, which depends on a Context, a DataStorePrefManager and a
 * kotlinx.serialization Json instance. create() keeps the three providers. Each get() resolves
 * them in that order and passes the results to newInstance(), which calls the three-argument
 * constructor.
 */
package com.eldalix.app.geofence.util;

import android.content.Context;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The qualifier metadata marks the Context dependency as the application context, so an activity
 * context is not what gets injected.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeoregionUtilImpl_Factory implements Factory<GeoregionUtilImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // The Json configuration comes from whatever the component binds for Json, not from a default
  // built here.
  private final Provider<Json> jsonProvider;

  public GeoregionUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    this.contextProvider = contextProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public GeoregionUtilImpl get() {
    // Resolves all three providers on every call, so no dependency is fetched before an instance
    // is requested.
    return newInstance(contextProvider.get(), dataStorePrefManagerProvider.get(), jsonProvider.get());
  }

  public static GeoregionUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Json> jsonProvider) {
    return new GeoregionUtilImpl_Factory(contextProvider, dataStorePrefManagerProvider, jsonProvider);
  }

  public static GeoregionUtilImpl newInstance(Context context,
      DataStorePrefManager dataStorePrefManager, Json json) {
    return new GeoregionUtilImpl(context, dataStorePrefManager, json);
  }
}
