/*
 * Builds GeofenceFeatureSetupViewModel for Dagger from nine dependencies. These cover the feature
 * flag, reprompt configuration, analytics, the global app state store, popup content, locale
 * helper, membership service, preference storage and an Android Context. The constructor stores
 * one provider per dependency. get() reads each provider once in declared order and passes the
 * values to newInstance, which calls the view model constructor with the same order. create() is
 * the static entry point that wraps the nine providers in a new factory.
 */
package com.eldalix.app.geofence.presentation.ui;

import android.content.Context;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.geofence.analytics.GeofenceAnalytics;
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.presentation.provider.GeofenceFeaturePopupContentProvider;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The single qualifier listed says the Context dependency must be bound with Hilt's
 * ApplicationContext qualifier, not any Context.
 */
@DaggerGenerated
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@ScopeMetadata
public final class GeofenceFeatureSetupViewModel_Factory implements Factory<GeofenceFeatureSetupViewModel> {
  // Every field below holds a provider, not a value. Nothing is resolved until get() runs, so a
  // dependency that is missing or fails only shows up when a view model is requested.
  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceRepromptConfiguration> geofenceRepromptConfigurationProvider;

  private final Provider<GeofenceAnalytics> geofenceAnalyticsProvider;

  // The store is typed to GlobalAppState, so only a store binding with that exact generic type
  // satisfies it.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<GeofenceFeaturePopupContentProvider> geofenceFeaturePopupContentProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Bound under the ApplicationContext qualifier. The view model therefore receives the
  // application context, whose lifetime is not tied to an activity.
  private final Provider<Context> contextProvider;

  public GeofenceFeatureSetupViewModel_Factory(
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceRepromptConfiguration> geofenceRepromptConfigurationProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<GeofenceFeaturePopupContentProvider> geofenceFeaturePopupContentProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Context> contextProvider) {
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceRepromptConfigurationProvider = geofenceRepromptConfigurationProvider;
    this.geofenceAnalyticsProvider = geofenceAnalyticsProvider;
    this.storeProvider = storeProvider;
    this.geofenceFeaturePopupContentProvider = geofenceFeaturePopupContentProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.contextProvider = contextProvider;
  }

  // Makes a new view model on each call. Whether a dependency instance is shared between calls
  // depends on its provider's scope.
  @Override
  public GeofenceFeatureSetupViewModel get() {
    // The providers are read left to right in this order, which matches newInstance's parameters
    // one for one. Two parameters of the same type in the wrong position would compile but mix up
    // dependencies.
    return newInstance(geofenceFeatureFlagProvider.get(), geofenceRepromptConfigurationProvider.get(), geofenceAnalyticsProvider.get(), storeProvider.get(), geofenceFeaturePopupContentProvider.get(), localeUtilProvider.get(), sharedMembershipServiceProvider.get(), dataStorePrefManagerProvider.get(), contextProvider.get());
  }

  // Takes the same nine providers in the same order as the constructor and returns a new factory
  // holding them.
  public static GeofenceFeatureSetupViewModel_Factory create(
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceRepromptConfiguration> geofenceRepromptConfigurationProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<GeofenceFeaturePopupContentProvider> geofenceFeaturePopupContentProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Context> contextProvider) {
    return new GeofenceFeatureSetupViewModel_Factory(geofenceFeatureFlagProvider, geofenceRepromptConfigurationProvider, geofenceAnalyticsProvider, storeProvider, geofenceFeaturePopupContentProvider, localeUtilProvider, sharedMembershipServiceProvider, dataStorePrefManagerProvider, contextProvider);
  }

  // Calls the view model constructor directly with resolved values. Code that already holds the
  // dependencies can use it without providers.
  public static GeofenceFeatureSetupViewModel newInstance(GeofenceFeatureFlag geofenceFeatureFlag,
      GeofenceRepromptConfiguration geofenceRepromptConfiguration,
      GeofenceAnalytics geofenceAnalytics, Store<GlobalAppState> store,
      GeofenceFeaturePopupContentProvider geofenceFeaturePopupContentProvider,
      LocaleUtil localeUtil, SharedMembershipService sharedMembershipService,
      DataStorePrefManager dataStorePrefManager, Context context) {
    // The arguments go in the same order as the parameters above. Reordering the view model
    // constructor means changing this call to match.
    return new GeofenceFeatureSetupViewModel(geofenceFeatureFlag, geofenceRepromptConfiguration, geofenceAnalytics, store, geofenceFeaturePopupContentProvider, localeUtil, sharedMembershipService, dataStorePrefManager, context);
  }
}
