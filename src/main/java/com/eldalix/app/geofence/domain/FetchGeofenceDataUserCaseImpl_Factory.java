/*
 * Builds FetchGeofenceDataUserCaseImpl objects for Dagger from four providers: a warehouse
 * repository, a warehouse time utility, a Context and a geofence cache. The static create method
 * only wraps the providers in a factory. Each get() pulls one value from every provider, in
 * constructor order, and passes them to newInstance, which calls the constructor directly. The
 * factory keeps only the providers and holds no built instance.
 */
package com.eldalix.app.geofence.domain;

import android.content.Context;

import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.geofence.data.cache.GeofenceCache;
import com.eldalix.app.model.util.WarehouseTimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier annotations are metadata only; nothing in this class caches the result,
 * so each get() call returns a new object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FetchGeofenceDataUserCaseImpl_Factory implements Factory<FetchGeofenceDataUserCaseImpl> {
  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<WarehouseTimeUtil> timeUtilProvider;

  /**
   * Meant to supply the Context carrying the ApplicationContext qualifier named in the class
   * annotations.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceCache> geofenceCacheProvider;

  public FetchGeofenceDataUserCaseImpl_Factory(
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<WarehouseTimeUtil> timeUtilProvider, Provider<Context> contextProvider,
      Provider<GeofenceCache> geofenceCacheProvider) {
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.contextProvider = contextProvider;
    this.geofenceCacheProvider = geofenceCacheProvider;
  }

  @Override
  public FetchGeofenceDataUserCaseImpl get() {
    // Arguments are evaluated left to right, so the providers are asked in this order, and one
    // that throws stops construction before any object exists.
    return newInstance(warehouseRepositoryProvider.get(), timeUtilProvider.get(), contextProvider.get(), geofenceCacheProvider.get());
  }

  public static FetchGeofenceDataUserCaseImpl_Factory create(
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<WarehouseTimeUtil> timeUtilProvider, Provider<Context> contextProvider,
      Provider<GeofenceCache> geofenceCacheProvider) {
    return new FetchGeofenceDataUserCaseImpl_Factory(warehouseRepositoryProvider, timeUtilProvider, contextProvider, geofenceCacheProvider);
  }

  public static FetchGeofenceDataUserCaseImpl newInstance(
      WarehouseRepository warehouseRepository, WarehouseTimeUtil timeUtil, Context context,
      GeofenceCache geofenceCache) {
    return new FetchGeofenceDataUserCaseImpl(warehouseRepository, timeUtil, context, geofenceCache);
  }
}
