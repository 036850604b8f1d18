/*
 * Builds a GeofenceRepromptStateRepositoryImpl from a DataStorePrefManager supplied by an injected
 * provider. A caller either makes the factory with create and then calls get, which pulls the
 * dependency at that moment, or calls newInstance directly with a manager already in hand; both
 * routes end in the same constructor.
 */
package com.eldalix.app.geofence.data.permission;

import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeofenceRepromptStateRepositoryImpl_Factory implements Factory<GeofenceRepromptStateRepositoryImpl> {
  /**
   * Stored but not resolved here; the provider is asked for a manager only when get runs.
   */
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public GeofenceRepromptStateRepositoryImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public GeofenceRepromptStateRepositoryImpl get() {
    // Each call constructs a new repository, because this factory keeps neither the manager nor
    // the result between calls.
    return newInstance(dataStorePrefManagerProvider.get());
  }

  public static GeofenceRepromptStateRepositoryImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new GeofenceRepromptStateRepositoryImpl_Factory(dataStorePrefManagerProvider);
  }

  public static GeofenceRepromptStateRepositoryImpl newInstance(
      DataStorePrefManager dataStorePrefManager) {
    return new GeofenceRepromptStateRepositoryImpl(dataStorePrefManager);
  }
}
