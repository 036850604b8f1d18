/*
 * Builds ForcedUpgradeTextRemoteConfigProvider from a firebase manager, a Gson instance, an
 * analytics manager and a coroutine dispatcher bound under the DefaultDispatcher qualifier. Its
 * wiring mirrors the ForcedUpgradeDTO provider's factory but produces the text-config type. create
 * stores the providers, and each get resolves them and calls newInstance, which runs the
 * constructor. Scope metadata is empty and get caches nothing, so repeated calls give separate
 * instances.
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
public final class ForcedUpgradeTextRemoteConfigProvider_Factory implements Factory<ForcedUpgradeTextRemoteConfigProvider> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Comes from the DefaultDispatcher-qualified binding listed in QualifierMetadata, not from an
   * unqualified CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ForcedUpgradeTextRemoteConfigProvider_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ForcedUpgradeTextRemoteConfigProvider get() {
    // Providers are read in the constructor's parameter order. Shared dependencies may repeat
    // across calls, while the provider object returned is always new.
    return newInstance(firebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static ForcedUpgradeTextRemoteConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ForcedUpgradeTextRemoteConfigProvider_Factory(firebaseManagerProvider, gsonProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Static constructor bridge; get resolves each provider and then calls it.
   */
  public static ForcedUpgradeTextRemoteConfigProvider newInstance(
      CostcoFirebaseManager firebaseManager, Gson gson, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    return new ForcedUpgradeTextRemoteConfigProvider(firebaseManager, gson, analyticsManager, defaultDispatcher);
  }
}
