/*
 * Dagger factory for SplashPageViewModel that combines a SplashPageRepository and an
 * AnalyticsManager. Each get() call resolves both providers in constructor order and passes the
 * results to newInstance. The unscoped metadata means no instance is cached here. The repository
 * provider yields whatever the splash module binds to the interface, which is
 * SplashPageRepositoryImpl.
 */
package com.eldalix.app.android.transformation.splash.viewmodel;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.transformation.splash.repository.SplashPageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashPageViewModel_Factory implements Factory<SplashPageViewModel> {
  private final Provider<SplashPageRepository> splashPageRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SplashPageViewModel_Factory(Provider<SplashPageRepository> splashPageRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.splashPageRepositoryProvider = splashPageRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SplashPageViewModel get() {
    // Both dependencies are fetched on every call, so a view model shares an object with an
    // earlier one only if that provider itself caches it.
    return newInstance(splashPageRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static SplashPageViewModel_Factory create(
      Provider<SplashPageRepository> splashPageRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SplashPageViewModel_Factory(splashPageRepositoryProvider, analyticsManagerProvider);
  }

  public static SplashPageViewModel newInstance(SplashPageRepository splashPageRepository,
      AnalyticsManager analyticsManager) {
    return new SplashPageViewModel(splashPageRepository, analyticsManager);
  }
}
