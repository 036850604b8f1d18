/*
 * Dagger factory for GeofenceWarehouseUtilImpl. create() wraps a DataStorePrefManager provider,
 * and each get() pulls the manager from it and passes it to newInstance(), which calls the
 * one-argument constructor.
 */
package com.eldalix.app.geofence.util;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class GeofenceWarehouseUtilImpl_Factory implements Factory<GeofenceWarehouseUtilImpl> {
  // Stored unresolved, so the manager is looked up per get() call.
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public GeofenceWarehouseUtilImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public GeofenceWarehouseUtilImpl get() {
    return newInstance(dataStorePrefManagerProvider.get());
  }

  public static GeofenceWarehouseUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new GeofenceWarehouseUtilImpl_Factory(dataStorePrefManagerProvider);
  }

  // Static, so it builds the class from an explicitly supplied manager without any provider.
  public static GeofenceWarehouseUtilImpl newInstance(DataStorePrefManager dataStorePrefManager) {
    return new GeofenceWarehouseUtilImpl(dataStorePrefManager);
  }
}
