/*
 * Supplies GeofenceRemoteConfigProviderImpl objects built from a Firebase manager, Gson, the
 * analytics manager and a DefaultDispatcher-qualified coroutine dispatcher. The providers passed
 * to create() are kept unresolved. Each get() draws one value from each provider and passes them
 * through newInstance() into the constructor. The resulting object can then feed
 * GeofenceRepositoryImpl_Factory through its GeofenceRemoteConfigProvider dependency.
 */
package com.eldalix.app.android.data.geofence;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Singleton scope and the DefaultDispatcher qualifier are recorded as metadata only. get() below
 * still constructs a new object every time it is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class GeofenceRemoteConfigProviderImpl_Factory implements Factory<GeofenceRemoteConfigProviderImpl> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Expected to provide the dispatcher bound under the DefaultDispatcher qualifier.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public GeofenceRemoteConfigProviderImpl_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public GeofenceRemoteConfigProviderImpl get() {
    // One call per provider, in constructor order, on every get(). Whatever the providers return
    // is passed on without checks.
    return newInstance(firebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static GeofenceRemoteConfigProviderImpl_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new GeofenceRemoteConfigProviderImpl_Factory(firebaseManagerProvider, gsonProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Skips the providers and builds the object from dependencies the caller already holds.
   */
  public static GeofenceRemoteConfigProviderImpl newInstance(CostcoFirebaseManager firebaseManager,
      Gson gson, AnalyticsManager analyticsManager, CoroutineDispatcher defaultDispatcher) {
    return new GeofenceRemoteConfigProviderImpl(firebaseManager, gson, analyticsManager, defaultDispatcher);
  }
}
