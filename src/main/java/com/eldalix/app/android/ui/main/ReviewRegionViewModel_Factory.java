/*
 * Builds ReviewRegionViewModel for Dagger from three providers, for the repository, the locale
 * manager and the analytics manager. The constructor and create store them without calling them.
 * get() queries each provider once, in that order, and passes the results to newInstance, which
 * constructs a new ViewModel on every call.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.main.ReviewRegionRepository;
import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewRegionViewModel_Factory implements Factory<ReviewRegionViewModel> {
  private final Provider<ReviewRegionRepository> reviewRegionRepositoryProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ReviewRegionViewModel_Factory(
      Provider<ReviewRegionRepository> reviewRegionRepositoryProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.reviewRegionRepositoryProvider = reviewRegionRepositoryProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * If a provider throws, the ones after it are skipped and no ViewModel is built; for example, a
   * failing locale manager provider means the analytics manager provider is never called.
   */
  @Override
  public ReviewRegionViewModel get() {
    return newInstance(reviewRegionRepositoryProvider.get(), localeManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static ReviewRegionViewModel_Factory create(
      Provider<ReviewRegionRepository> reviewRegionRepositoryProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ReviewRegionViewModel_Factory(reviewRegionRepositoryProvider, localeManagerProvider, analyticsManagerProvider);
  }

  /**
   * Direct route for callers that already hold the three dependencies; the argument order matches
   * the ViewModel constructor.
   */
  public static ReviewRegionViewModel newInstance(ReviewRegionRepository reviewRegionRepository,
      LocaleManager localeManager, AnalyticsManager analyticsManager) {
    return new ReviewRegionViewModel(reviewRegionRepository, localeManager, analyticsManager);
  }
}
