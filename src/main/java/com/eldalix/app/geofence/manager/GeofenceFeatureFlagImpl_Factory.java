/*
 * Builds GeofenceFeatureFlagImpl objects for Dagger by holding one Provider for each of the nine
 * constructor dependencies. get() asks every provider for a value and hands the results to
 * newInstance, which calls the constructor directly, while create is the static way to build the
 * factory from the same providers. The scope metadata marks the binding as Singleton, but get()
 * itself builds a new object on every call, so keeping a single instance is left to whatever wraps
 * this factory.
 */
package com.eldalix.app.geofence.manager;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider;
import com.eldalix.app.geofence.data.preferences.GeofenceGeneralPreferences;
import com.eldalix.app.geofence.util.GeoregionUtil;
import com.eldalix.app.geofence.util.PermissionUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * These annotations record that the binding is Singleton-scoped and that one injected dependency
 * carries the ApplicationContext qualifier, which here applies to the Context provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeofenceFeatureFlagImpl_Factory implements Factory<GeofenceFeatureFlagImpl> {
  // Providers are stored rather than resolved values, so no dependency is created until get()
  // runs.
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<GeofenceConfigProvider> geofenceConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<GeofenceGeneralPreferences> geofenceGeneralPreferencesProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<GeoregionUtil> georegionUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  // Only stores the providers and calls none of them, so building the factory has no side effects
  // and cannot fail on a missing dependency.
  public GeofenceFeatureFlagImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceGeneralPreferences> geofenceGeneralPreferencesProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<GeoregionUtil> georegionUtilProvider, Provider<Logger> loggerProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.geofenceConfigProvider = geofenceConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.geofenceGeneralPreferencesProvider = geofenceGeneralPreferencesProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.georegionUtilProvider = georegionUtilProvider;
    this.loggerProvider = loggerProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
  }

  @Override
  public GeofenceFeatureFlagImpl get() {
    // Each provider is called exactly once per get(), left to right in constructor order. If any
    // provider throws, no GeofenceFeatureFlagImpl is built and the values already fetched are
    // simply dropped.
    return newInstance(contextProvider.get(), featureFlagProvider.get(), geofenceConfigProvider.get(), dataStorePrefManagerProvider.get(), geofenceGeneralPreferencesProvider.get(), permissionUtilProvider.get(), georegionUtilProvider.get(), loggerProvider.get(), sharedMembershipServiceProvider.get());
  }

  // Same as the public constructor; the static form lets wiring code build the factory without
  // naming the constructor.
  public static GeofenceFeatureFlagImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceGeneralPreferences> geofenceGeneralPreferencesProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<GeoregionUtil> georegionUtilProvider, Provider<Logger> loggerProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    return new GeofenceFeatureFlagImpl_Factory(contextProvider, featureFlagProvider, geofenceConfigProvider, dataStorePrefManagerProvider, geofenceGeneralPreferencesProvider, permissionUtilProvider, georegionUtilProvider, loggerProvider, sharedMembershipServiceProvider);
  }

  // Builds the object from values that are already resolved, with no provider lookup and no
  // scoping, so the arguments must follow the constructor's parameter order exactly.
  public static GeofenceFeatureFlagImpl newInstance(Context context, FeatureFlag featureFlag,
      GeofenceConfigProvider geofenceConfigProvider,
      DataStorePrefManager dataStorePrefManager,
      GeofenceGeneralPreferences geofenceGeneralPreferences, PermissionUtil permissionUtil,
      GeoregionUtil georegionUtil, Logger logger, SharedMembershipService sharedMembershipService) {
    return new GeofenceFeatureFlagImpl(context, featureFlag, geofenceConfigProvider, dataStorePrefManager, geofenceGeneralPreferences, permissionUtil, georegionUtil, logger, sharedMembershipService);
  }
}
