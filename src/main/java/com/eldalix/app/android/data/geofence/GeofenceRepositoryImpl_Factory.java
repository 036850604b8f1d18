/*
 * Assembles GeofenceRepositoryImpl from eight providers: the application context, the geofence
 * remote config provider, geofence and beacon state preferences, general preferences, the
 * warehouse manager, and the permission and system utilities. create() keeps the providers without
 * resolving them. get() resolves all eight and forwards them, in constructor order, through
 * newInstance(). The remote config dependency is typed on GeofenceRemoteConfigProvider, so the
 * binding that supplies it decides which implementation the repository gets.
 */
package com.eldalix.app.android.data.geofence;

import android.content.Context;

import com.eldalix.app.android.ui.beacon.BeaconStatePref;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.geofence.GeofenceStatePref;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApplicationContext qualifier applies to the Context dependency, so its provider must deliver
 * the application-wide context rather than an activity's. Singleton scope is recorded as metadata
 * only; this class keeps no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceRepositoryImpl_Factory implements Factory<GeofenceRepositoryImpl> {
  /**
   * Hilt resolves this provider to the application context, per the qualifier above.
   */
  private final Provider<Context> contextProvider;

  /**
   * Typed on the GeofenceRemoteConfigProvider type, not on the Impl class built by
   * GeofenceRemoteConfigProviderImpl_Factory.
   */
  private final Provider<GeofenceRemoteConfigProvider> geofenceRemoteConfigProvider;

  /**
   * Geofence state preferences handed to the repository alongside the beacon state preferences
   * below.
   */
  private final Provider<GeofenceStatePref> geofenceStatePrefProvider;

  private final Provider<BeaconStatePref> beaconStatePrefProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  public GeofenceRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofenceRemoteConfigProvider> geofenceRemoteConfigProvider,
      Provider<GeofenceStatePref> geofenceStatePrefProvider,
      Provider<BeaconStatePref> beaconStatePrefProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<SystemUtil> systemUtilProvider) {
    this.contextProvider = contextProvider;
    this.geofenceRemoteConfigProvider = geofenceRemoteConfigProvider;
    this.geofenceStatePrefProvider = geofenceStatePrefProvider;
    this.beaconStatePrefProvider = beaconStatePrefProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public GeofenceRepositoryImpl get() {
    // Calls all eight providers, once each, every time get() runs. A provider that hands out new
    // objects per call therefore gives each repository its own copies. No null checks happen
    // before the constructor.
    return newInstance(contextProvider.get(), geofenceRemoteConfigProvider.get(), geofenceStatePrefProvider.get(), beaconStatePrefProvider.get(), generalPreferencesProvider.get(), warehouseManagerProvider.get(), permissionUtilProvider.get(), systemUtilProvider.get());
  }

  /**
   * Stores the eight providers for later use; none of them is called here.
   */
  public static GeofenceRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceRemoteConfigProvider> geofenceRemoteConfigProvider,
      Provider<GeofenceStatePref> geofenceStatePrefProvider,
      Provider<BeaconStatePref> beaconStatePrefProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<SystemUtil> systemUtilProvider) {
    return new GeofenceRepositoryImpl_Factory(contextProvider, geofenceRemoteConfigProvider, geofenceStatePrefProvider, beaconStatePrefProvider, generalPreferencesProvider, warehouseManagerProvider, permissionUtilProvider, systemUtilProvider);
  }

  /**
   * Direct construction path; the argument order here must match the GeofenceRepositoryImpl
   * constructor exactly.
   */
  public static GeofenceRepositoryImpl newInstance(Context context,
      GeofenceRemoteConfigProvider geofenceRemoteConfigProvider,
      GeofenceStatePref geofenceStatePref, BeaconStatePref beaconStatePref,
      GeneralPreferences generalPreferences, WarehouseManager warehouseManager,
      PermissionUtil permissionUtil, SystemUtil systemUtil) {
    return new GeofenceRepositoryImpl(context, geofenceRemoteConfigProvider, geofenceStatePref, beaconStatePref, generalPreferences, warehouseManager, permissionUtil, systemUtil);
  }
}
