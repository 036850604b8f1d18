/*
 * Creates DeptListMainRemoteConfigProvider objects from a Firebase manager, Gson, the analytics
 * manager and a DefaultDispatcher-qualified coroutine dispatcher, each held behind a provider. The
 * static create() wraps the four providers. get() resolves all four and passes them through
 * newInstance(), which calls the constructor directly. Dependencies are therefore looked up at
 * request time, not when the factory is made.
 */
package com.eldalix.app.android.data.department;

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
 * The scope metadata is empty here, unlike the Singleton-scoped beacon and geofence factories, so
 * nothing marks this binding as shared. With no cache in this class, every get() yields a fresh
 * object.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class DeptListMainRemoteConfigProvider_Factory implements Factory<DeptListMainRemoteConfigProvider> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The DefaultDispatcher qualifier above applies to this dependency, so the dispatcher bound
   * under that qualifier is the one expected here.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public DeptListMainRemoteConfigProvider_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public DeptListMainRemoteConfigProvider get() {
    // Resolves all four providers anew on each call, in the order the constructor takes them.
    // Nothing is checked for null before construction.
    return newInstance(costcoFirebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Only wraps the providers; none of them is invoked until get().
   */
  public static DeptListMainRemoteConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new DeptListMainRemoteConfigProvider_Factory(costcoFirebaseManagerProvider, gsonProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies.
   */
  public static DeptListMainRemoteConfigProvider newInstance(
      CostcoFirebaseManager costcoFirebaseManager, Gson gson, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    return new DeptListMainRemoteConfigProvider(costcoFirebaseManager, gson, analyticsManager, defaultDispatcher);
  }
}
