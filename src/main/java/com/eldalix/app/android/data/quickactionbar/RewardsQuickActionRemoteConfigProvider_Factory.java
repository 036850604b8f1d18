/*
 * Dagger factory for RewardsQuickActionRemoteConfigProvider, taking the same three inputs as the
 * general quick-action provider: the Firebase manager, the analytics manager and the default
 * dispatcher. create() wraps the given providers in a new factory. get() resolves each provider
 * once per call and forwards the values to newInstance(). Nothing here caches the result, so each
 * get() constructs a separate rewards config provider.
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
public final class RewardsQuickActionRemoteConfigProvider_Factory implements Factory<RewardsQuickActionRemoteConfigProvider> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Uses the dispatcher bound under DefaultDispatcher, the same binding the general quick-action
   * factory draws on.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public RewardsQuickActionRemoteConfigProvider_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RewardsQuickActionRemoteConfigProvider get() {
    return newInstance(costcoFirebaseManagerProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static RewardsQuickActionRemoteConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RewardsQuickActionRemoteConfigProvider_Factory(costcoFirebaseManagerProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  public static RewardsQuickActionRemoteConfigProvider newInstance(
      CostcoFirebaseManager costcoFirebaseManager, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    // Keep this order in step with the constructor: Firebase manager, analytics manager,
    // dispatcher.
    return new RewardsQuickActionRemoteConfigProvider(costcoFirebaseManager, analyticsManager, defaultDispatcher);
  }
}
