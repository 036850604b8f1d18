/*
 * Dagger factory for QuickActionRemoteConfigProviderImpl. It wires the Firebase manager, the
 * analytics manager and the default coroutine dispatcher into the constructor. The providers stay
 * unresolved until get(), which asks each one for a value in that order and hands the values to
 * newInstance(). The scope metadata is empty and get() always ends in a constructor call, so every
 * get() yields a new config provider object.
 */
package com.eldalix.app.android.data.quickactionbar;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class QuickActionRemoteConfigProviderImpl_Factory implements Factory<QuickActionRemoteConfigProviderImpl> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Resolved through the DefaultDispatcher qualifier, so rebinding that qualifier changes the
   * dispatcher the config provider receives.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public QuickActionRemoteConfigProviderImpl_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public QuickActionRemoteConfigProviderImpl get() {
    return newInstance(costcoFirebaseManagerProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static QuickActionRemoteConfigProviderImpl_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new QuickActionRemoteConfigProviderImpl_Factory(costcoFirebaseManagerProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  public static QuickActionRemoteConfigProviderImpl newInstance(
      CostcoFirebaseManager costcoFirebaseManager, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    // The argument order must match the constructor: Firebase manager, analytics manager, then
    // dispatcher.
    return new QuickActionRemoteConfigProviderImpl(costcoFirebaseManager, analyticsManager, defaultDispatcher);
  }
}
