/*
 * Dagger factory that assembles GeofenceLogMessageProviderImpl from fourteen dependencies spanning
 * app state, preferences, location, permissions, device and locale helpers, and membership data.
 * create stores one provider per dependency; get resolves all fourteen and hands them to
 * newInstance, which passes them straight to the constructor. Nothing is kept in the factory, so
 * each get call yields a fresh object and resolves every provider again.
 */
package com.eldalix.app.geofence.report;

import android.content.Context;

import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.common.util.BuildConfigProvider;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.geofence.data.location.LocationProvider;
import com.eldalix.app.geofence.data.preferences.GeofenceGeneralPreferences;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.util.PermissionUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.EncryptDecryptUtils;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.util.date.DateTimeUtil;
import com.eldalix.app.util.device.DeviceUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only the Context is qualified, as the application context; every other dependency is bound by
 * type alone. The Singleton scope is recorded for the component and is not enforced by get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceLogMessageProviderImpl_Factory implements Factory<GeofenceLogMessageProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  /**
   * A Provider wrapping BuildConfigProvider; the same name is reused for a plain
   * BuildConfigProvider parameter in newInstance.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * Supplies the Store typed on GlobalAppState; the generic argument is part of the binding key,
   * so a Store of another state type would not satisfy it.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceGeneralPreferences> geofenceGeneralPreferencesProvider;

  private final Provider<EncryptDecryptUtils> encryptionUtilProvider;

  /**
   * Despite the name, this holds a Provider of LocationProvider, not the location source itself;
   * get unwraps it before construction.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  /**
   * The constructor only keeps the providers without calling them, so no dependency is created
   * until get runs.
   */
  public GeofenceLogMessageProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<AppUtils> appUtilsProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceGeneralPreferences> geofenceGeneralPreferencesProvider,
      Provider<EncryptDecryptUtils> encryptionUtilProvider,
      Provider<LocationProvider> locationProvider, Provider<PermissionUtil> permissionUtilProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    this.contextProvider = contextProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceGeneralPreferencesProvider = geofenceGeneralPreferencesProvider;
    this.encryptionUtilProvider = encryptionUtilProvider;
    this.locationProvider = locationProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
  }

  @Override
  public GeofenceLogMessageProviderImpl get() {
    // Arguments are resolved left to right in constructor order; any reordering here must mirror
    // the parameter list of newInstance.
    return newInstance(contextProvider.get(), appUtilsProvider.get(), dateTimeUtilProvider.get(), buildConfigProvider.get(), storeProvider.get(), dataStorePrefManagerProvider.get(), geofenceFeatureFlagProvider.get(), geofenceGeneralPreferencesProvider.get(), encryptionUtilProvider.get(), locationProvider.get(), permissionUtilProvider.get(), deviceUtilProvider.get(), localeUtilProvider.get(), sharedMembershipServiceProvider.get());
  }

  /**
   * Static entry point the component uses to wrap its providers; it only builds the factory and
   * resolves nothing.
   */
  public static GeofenceLogMessageProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppUtils> appUtilsProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceGeneralPreferences> geofenceGeneralPreferencesProvider,
      Provider<EncryptDecryptUtils> encryptionUtilProvider,
      Provider<LocationProvider> locationProvider, Provider<PermissionUtil> permissionUtilProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    return new GeofenceLogMessageProviderImpl_Factory(contextProvider, appUtilsProvider, dateTimeUtilProvider, buildConfigProvider, storeProvider, dataStorePrefManagerProvider, geofenceFeatureFlagProvider, geofenceGeneralPreferencesProvider, encryptionUtilProvider, locationProvider, permissionUtilProvider, deviceUtilProvider, localeUtilProvider, sharedMembershipServiceProvider);
  }

  /**
   * Also callable directly with already built dependencies, bypassing providers; the argument
   * order must match the GeofenceLogMessageProviderImpl constructor exactly.
   */
  public static GeofenceLogMessageProviderImpl newInstance(Context context, AppUtils appUtils,
      DateTimeUtil dateTimeUtil, BuildConfigProvider buildConfigProvider,
      Store<GlobalAppState> store, DataStorePrefManager dataStorePrefManager,
      GeofenceFeatureFlag geofenceFeatureFlag,
      GeofenceGeneralPreferences geofenceGeneralPreferences,
      EncryptDecryptUtils encryptionUtil, LocationProvider locationProvider,
      PermissionUtil permissionUtil, DeviceUtil deviceUtil, LocaleUtil localeUtil,
      SharedMembershipService sharedMembershipService) {
    // Returns a new object on every call; sharing one instance depends on the component honoring
    // the Singleton scope.
    return new GeofenceLogMessageProviderImpl(context, appUtils, dateTimeUtil, buildConfigProvider, store, dataStorePrefManager, geofenceFeatureFlag, geofenceGeneralPreferences, encryptionUtil, locationProvider, permissionUtil, deviceUtil, localeUtil, sharedMembershipService);
  }
}
