/*
 * Dagger factory for QuickActionViewModel, which needs four dependencies: a firebase-manager type,
 * an analytics manager, a base URL repository and the QuickActionRepository interface. create
 * stores the four providers; get() resolves them in constructor order and hands them to
 * newInstance, which runs the constructor.
 */
package com.eldalix.app.android.ui.quickactionbar;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuickActionViewModel_Factory implements Factory<QuickActionViewModel> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  // Typed by the interface rather than QuickActionRepositoryImpl, so whatever the graph binds to
  // QuickActionRepository is what the view model receives.
  private final Provider<QuickActionRepository> quickActionRepositoryProvider;

  public QuickActionViewModel_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<QuickActionRepository> quickActionRepositoryProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.quickActionRepositoryProvider = quickActionRepositoryProvider;
  }

  // Resolves all four providers on every call, so each call yields a new view model instance.
  @Override
  public QuickActionViewModel get() {
    return newInstance(costcoFirebaseManagerProvider.get(), analyticsManagerProvider.get(), baseUrlRepositoryProvider.get(), quickActionRepositoryProvider.get());
  }

  public static QuickActionViewModel_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<QuickActionRepository> quickActionRepositoryProvider) {
    return new QuickActionViewModel_Factory(costcoFirebaseManagerProvider, analyticsManagerProvider, baseUrlRepositoryProvider, quickActionRepositoryProvider);
  }

  // Static entry point that bypasses the providers, for callers that already hold the
  // dependencies; parameter order mirrors the view model constructor.
  public static QuickActionViewModel newInstance(
      CostcoFirebaseManager costcoFirebaseManager, AnalyticsManager analyticsManager,
      BaseUrlRepository baseUrlRepository, QuickActionRepository quickActionRepository) {
    return new QuickActionViewModel(costcoFirebaseManager, analyticsManager, baseUrlRepository, quickActionRepository);
  }
}
