/*
 * Builds BeaconRemoteConfigProviderImpl objects from four providers: a Firebase manager, Gson, the
 * analytics manager and a coroutine dispatcher. create() only stores the providers and calls none
 * of them. Each later get() pulls one value from every provider and passes them to newInstance(),
 * which runs the constructor. No dependency is resolved until an object is requested.
 */
package com.eldalix.app.android.data.beacon;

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
 * Records the Singleton scope, and the DefaultDispatcher qualifier on the dispatcher dependency,
 * as metadata only. This class keeps no instance of its own, so any single-instance behaviour must
 * come from whatever holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class BeaconRemoteConfigProviderImpl_Factory implements Factory<BeaconRemoteConfigProviderImpl> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Must yield the dispatcher bound under the DefaultDispatcher qualifier, not just any
   * CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public BeaconRemoteConfigProviderImpl_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public BeaconRemoteConfigProviderImpl get() {
    // Calls each provider once per get(), in constructor-parameter order. Results are not checked,
    // so a null from a provider reaches the constructor unchanged.
    return newInstance(firebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static BeaconRemoteConfigProviderImpl_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new BeaconRemoteConfigProviderImpl_Factory(firebaseManagerProvider, gsonProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the object from values that are already resolved, skipping the providers entirely.
   */
  public static BeaconRemoteConfigProviderImpl newInstance(CostcoFirebaseManager firebaseManager,
      Gson gson, AnalyticsManager analyticsManager, CoroutineDispatcher defaultDispatcher) {
    return new BeaconRemoteConfigProviderImpl(firebaseManager, gson, analyticsManager, defaultDispatcher);
  }
}
