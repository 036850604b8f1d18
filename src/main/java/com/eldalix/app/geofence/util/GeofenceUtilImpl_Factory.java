/*
 * Dagger factory for GeofenceUtilImpl, which needs both a DataStorePrefManager and a
 * GeoregionUtil. create() stores one provider for each. Every get() resolves both providers at
 * that moment and hands the results to newInstance(), which calls the two-argument constructor.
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
public final class GeofenceUtilImpl_Factory implements Factory<GeofenceUtilImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Typed to the GeoregionUtil interface, so which implementation arrives depends on the
  // component's binding.
  private final Provider<GeoregionUtil> georegionUtilProvider;

  public GeofenceUtilImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeoregionUtil> georegionUtilProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.georegionUtilProvider = georegionUtilProvider;
  }

  @Override
  public GeofenceUtilImpl get() {
    // Java evaluates arguments left to right, so the preference manager is obtained before the
    // georegion util.
    return newInstance(dataStorePrefManagerProvider.get(), georegionUtilProvider.get());
  }

  public static GeofenceUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeoregionUtil> georegionUtilProvider) {
    return new GeofenceUtilImpl_Factory(dataStorePrefManagerProvider, georegionUtilProvider);
  }

  // Static, so it builds an instance from explicit arguments without going through providers.
  public static GeofenceUtilImpl newInstance(DataStorePrefManager dataStorePrefManager,
      GeoregionUtil georegionUtil) {
    return new GeofenceUtilImpl(dataStorePrefManager, georegionUtil);
  }
}
