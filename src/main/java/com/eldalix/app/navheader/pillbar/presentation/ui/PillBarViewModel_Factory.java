/*
 * Creates PillBarViewModel from three dependencies: the pill bar fetch use case, the analytics
 * reporter and the Store of GlobalAppState. get() resolves each provider in constructor order and
 * passes the values to newInstance, which is the only place the constructor is called. create()
 * just stores the providers. No scope is recorded, so every get() yields a separate view model.
 */
package com.eldalix.app.navheader.pillbar.presentation.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.navheader.pillbar.analytics.PillBarAnalytics;
import com.eldalix.app.navheader.pillbar.domain.usecase.FetchPillBarUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PillBarViewModel_Factory implements Factory<PillBarViewModel> {
  private final Provider<FetchPillBarUseCase> fetchQuickActionSliderUseCaseProvider;

  private final Provider<PillBarAnalytics> pillBarAnalyticsProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public PillBarViewModel_Factory(
      Provider<FetchPillBarUseCase> fetchQuickActionSliderUseCaseProvider,
      Provider<PillBarAnalytics> pillBarAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.fetchQuickActionSliderUseCaseProvider = fetchQuickActionSliderUseCaseProvider;
    this.pillBarAnalyticsProvider = pillBarAnalyticsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PillBarViewModel get() {
    // Each provider is queried again on every get(), so the view model receives whatever instance
    // each binding supplies at that moment.
    return newInstance(fetchQuickActionSliderUseCaseProvider.get(), pillBarAnalyticsProvider.get(), storeProvider.get());
  }

  public static PillBarViewModel_Factory create(
      Provider<FetchPillBarUseCase> fetchQuickActionSliderUseCaseProvider,
      Provider<PillBarAnalytics> pillBarAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new PillBarViewModel_Factory(fetchQuickActionSliderUseCaseProvider, pillBarAnalyticsProvider, storeProvider);
  }

  public static PillBarViewModel newInstance(FetchPillBarUseCase fetchQuickActionSliderUseCase,
      PillBarAnalytics pillBarAnalytics, Store<GlobalAppState> store) {
    // Argument order must match PillBarViewModel's constructor: use case, analytics, store.
    return new PillBarViewModel(fetchQuickActionSliderUseCase, pillBarAnalytics, store);
  }
}
