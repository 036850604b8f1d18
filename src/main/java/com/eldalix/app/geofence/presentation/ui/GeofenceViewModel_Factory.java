/*
 * Builds GeofenceViewModel for Dagger from six dependencies: an Android Context, the geofence
 * manager, feature flag, analytics, the global app state store and a coroutine dispatcher. The
 * constructor stores one provider per dependency. get() reads the providers in declared order and
 * passes them to newInstance, which calls the view model constructor with matching parameters.
 * create() wraps the six providers in a new factory.
 */
package com.eldalix.app.geofence.presentation.ui;

import android.content.Context;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.geofence.analytics.GeofenceAnalytics;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.manager.GeofenceManager;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Two qualifiers apply here: the Context must be the ApplicationContext binding, and the
 * dispatcher must be the one bound under IoDispatcher. Bindings without those qualifiers are not
 * used.
 */
@DaggerGenerated
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.core.di.IoDispatcher"
})
@ScopeMetadata
public final class GeofenceViewModel_Factory implements Factory<GeofenceViewModel> {
  // Bound under ApplicationContext, so the view model receives the application context and not an
  // activity.
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceAnalytics> geofenceAnalyticsProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  // Resolved through the IoDispatcher qualifier. Another CoroutineDispatcher binding does not
  // satisfy it.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GeofenceViewModel_Factory(Provider<Context> contextProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceAnalyticsProvider = geofenceAnalyticsProvider;
    this.storeProvider = storeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Makes a new view model on each call. Whether the injected objects are shared depends on how
  // each provider is scoped.
  @Override
  public GeofenceViewModel get() {
    // The six values are read left to right in parameter order. Reordering the constructor means
    // updating this call and newInstance together.
    return newInstance(contextProvider.get(), geofenceManagerProvider.get(), geofenceFeatureFlagProvider.get(), geofenceAnalyticsProvider.get(), storeProvider.get(), ioDispatcherProvider.get());
  }

  public static GeofenceViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GeofenceViewModel_Factory(contextProvider, geofenceManagerProvider, geofenceFeatureFlagProvider, geofenceAnalyticsProvider, storeProvider, ioDispatcherProvider);
  }

  // Builds the view model straight from values the caller already holds.
  public static GeofenceViewModel newInstance(Context context, GeofenceManager geofenceManager,
      GeofenceFeatureFlag geofenceFeatureFlag, GeofenceAnalytics geofenceAnalytics,
      Store<GlobalAppState> store, CoroutineDispatcher ioDispatcher) {
    return new GeofenceViewModel(context, geofenceManager, geofenceFeatureFlag, geofenceAnalytics, store, ioDispatcher);
  }
}
