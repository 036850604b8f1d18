/*
 * Supplies AnalyticsDefaultContextProviderImpl to Dagger by holding one Provider for each of the
 * ten constructor dependencies and resolving them only when get() is called. The constructor and
 * create() only store the providers, so nothing is built until get() runs. get() then passes the
 * freshly resolved values to newInstance, which calls the constructor directly. The factory keeps
 * no instance of its own: each get() asks every provider again and returns a new object. The
 * Singleton scope metadata only records the binding's scope for whatever component uses this
 * factory.
 */
package com.eldalix.app.android.analytics;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.geofence.util.PermissionUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata records that one dependency is bound under the application-context
 * qualifier, so the Context provider passed to the constructor is expected to be the one bound
 * under that qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AnalyticsDefaultContextProviderImpl_Factory implements Factory<AnalyticsDefaultContextProviderImpl> {
  /**
   * Read only inside get(), as is every other provider field, so the factory itself can be built
   * before any dependency exists.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<GrsFeatureFlag> featureFlagProvider;

  @Override
  public AnalyticsDefaultContextProviderImpl get() {
    // Every provider is called on each invocation, left to right, so an unscoped dependency yields
    // a fresh instance per call. The arguments must stay in the constructor's parameter order.
    return newInstance(contextProvider.get(), systemUtilProvider.get(), storeProvider.get(), dataStorePrefManagerProvider.get(), generalPreferencesProvider.get(), locationUtilProvider.get(), localeManagerProvider.get(), notificationManagerCompatProvider.get(), permissionUtilProvider.get(), featureFlagProvider.get());
  }

  public AnalyticsDefaultContextProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<GrsFeatureFlag> featureFlagProvider) {
    this.contextProvider = contextProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Static equivalent of the constructor. It allocates a new factory on each call, unlike a
   * factory with no dependencies that can share one.
   */
  public static AnalyticsDefaultContextProviderImpl_Factory create(
      Provider<Context> contextProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<GrsFeatureFlag> featureFlagProvider) {
    return new AnalyticsDefaultContextProviderImpl_Factory(contextProvider, systemUtilProvider, storeProvider, dataStorePrefManagerProvider, generalPreferencesProvider, locationUtilProvider, localeManagerProvider, notificationManagerCompatProvider, permissionUtilProvider, featureFlagProvider);
  }

  /**
   * Builds the object from values the caller has already resolved, without touching any provider.
   */
  public static AnalyticsDefaultContextProviderImpl newInstance(Context context,
      SystemUtil systemUtil, Store<GlobalAppState> store,
      DataStorePrefManager dataStorePrefManager, GeneralPreferences generalPreferences,
      LocationUtil locationUtil, LocaleManager localeManager,
      NotificationManagerCompat notificationManagerCompat, PermissionUtil permissionUtil,
      GrsFeatureFlag featureFlag) {
    return new AnalyticsDefaultContextProviderImpl(context, systemUtil, store, dataStorePrefManager, generalPreferences, locationUtil, localeManager, notificationManagerCompat, permissionUtil, featureFlag);
  }
}
