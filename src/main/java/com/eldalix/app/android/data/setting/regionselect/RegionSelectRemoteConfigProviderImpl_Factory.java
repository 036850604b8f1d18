/*
 * Supplies RegionSelectRemoteConfigProviderImpl objects to the dependency graph. The constructor
 * stores providers for the firebase manager, the analytics manager and a coroutine dispatcher.
 * get() resolves all three and hands them to newInstance, which calls the implementation
 * constructor directly. create and newInstance are static entry points, so callers can build the
 * factory or the object without holding an instance.
 */
package com.eldalix.app.android.data.setting.regionselect;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * No scope is recorded, so each get() yields a separate provider object; the qualifier names the
 * DefaultDispatcher binding used for the dispatcher dependency.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class RegionSelectRemoteConfigProviderImpl_Factory implements Factory<RegionSelectRemoteConfigProviderImpl> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public RegionSelectRemoteConfigProviderImpl_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RegionSelectRemoteConfigProviderImpl get() {
    // Argument order must match the implementation constructor: firebase manager, analytics
    // manager, then dispatcher.
    return newInstance(firebaseManagerProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static RegionSelectRemoteConfigProviderImpl_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RegionSelectRemoteConfigProviderImpl_Factory(firebaseManagerProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  public static RegionSelectRemoteConfigProviderImpl newInstance(
      CostcoFirebaseManager firebaseManager, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    return new RegionSelectRemoteConfigProviderImpl(firebaseManager, analyticsManager, defaultDispatcher);
  }
}
