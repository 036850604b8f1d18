/*
 * Dagger factory for PillBarRemoteConfigProvider, built from four providers: the Firebase manager,
 * the base URL repository, the analytics manager and a coroutine dispatcher. create is the static
 * entry that wraps the providers. get asks each provider for its value and passes the four values
 * to newInstance, which calls the constructor.
 */
package com.eldalix.app.android.data.menu.pillbar;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier names the DefaultDispatcher binding, which is the one the dispatcher argument is
 * drawn from.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class PillBarRemoteConfigProvider_Factory implements Factory<PillBarRemoteConfigProvider> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public PillBarRemoteConfigProvider_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PillBarRemoteConfigProvider get() {
    // Each get asks every provider again and builds a new provider object. The argument order must
    // match the constructor's parameter order: Firebase manager, base URL repository, analytics
    // manager, then dispatcher.
    return newInstance(firebaseManagerProvider.get(), baseUrlRepositoryProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static PillBarRemoteConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new PillBarRemoteConfigProvider_Factory(firebaseManagerProvider, baseUrlRepositoryProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the object without going through providers, for use when all four dependencies are
   * already in hand.
   */
  public static PillBarRemoteConfigProvider newInstance(CostcoFirebaseManager firebaseManager,
      BaseUrlRepository baseUrlRepository, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    return new PillBarRemoteConfigProvider(firebaseManager, baseUrlRepository, analyticsManager, defaultDispatcher);
  }
}
