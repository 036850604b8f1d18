/*
 * Builds ForcedUpgradeRemoteConfigProvider from four dependencies: a firebase manager, a Gson
 * instance, an analytics manager and a coroutine dispatcher bound under the DefaultDispatcher
 * qualifier. The graph calls create once to store the providers, then calls get whenever an
 * instance is needed. get resolves each provider and passes the values to newInstance, which runs
 * the constructor. Scope metadata is empty and get keeps nothing, so every call yields a new
 * object.
 */
package com.eldalix.app.android.ui.upgrade;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class ForcedUpgradeRemoteConfigProvider_Factory implements Factory<ForcedUpgradeRemoteConfigProvider> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Resolved from the DefaultDispatcher-qualified binding named in QualifierMetadata, not from an
   * unqualified CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ForcedUpgradeRemoteConfigProvider_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ForcedUpgradeRemoteConfigProvider get() {
    // Providers are read in the constructor's argument order. A scoped provider may hand back a
    // shared object, but the ForcedUpgradeRemoteConfigProvider returned here is always freshly
    // built.
    return newInstance(firebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static ForcedUpgradeRemoteConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ForcedUpgradeRemoteConfigProvider_Factory(firebaseManagerProvider, gsonProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Static path that skips providers and takes already-resolved dependencies; get depends on it.
   */
  public static ForcedUpgradeRemoteConfigProvider newInstance(
      CostcoFirebaseManager firebaseManager, Gson gson, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    return new ForcedUpgradeRemoteConfigProvider(firebaseManager, gson, analyticsManager, defaultDispatcher);
  }
}
