/*
 * Dagger factory that builds GeofenceMembershipInfoUtilImpl from a DataStorePrefManager. The
 * component calls create() once with a provider, then calls get() each time it needs an instance.
 * get() takes the preference manager from that provider at that moment and passes it to
 * newInstance(), which calls the constructor directly.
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
public final class GeofenceMembershipInfoUtilImpl_Factory implements Factory<GeofenceMembershipInfoUtilImpl> {
  // The provider is stored rather than resolved, so the manager is fetched on each get() call and
  // not when the factory is built.
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public GeofenceMembershipInfoUtilImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public GeofenceMembershipInfoUtilImpl get() {
    return newInstance(dataStorePrefManagerProvider.get());
  }

  public static GeofenceMembershipInfoUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new GeofenceMembershipInfoUtilImpl_Factory(dataStorePrefManagerProvider);
  }

  // Static, so it works without a factory object when a manager is passed in explicitly.
  public static GeofenceMembershipInfoUtilImpl newInstance(DataStorePrefManager dataStorePrefManager) {
    return new GeofenceMembershipInfoUtilImpl(dataStorePrefManager);
  }
}
