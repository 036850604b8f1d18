/*
 * Builds PillBarViewModel objects for the dependency graph from three providers: the pill-bar
 * fetch use case, pill-bar analytics and the store of GlobalAppState. The constructor and create
 * only hold on to the providers and resolve nothing. Each get call asks every provider for a
 * value, in constructor-argument order, and hands the values to newInstance. Code that already
 * holds the three dependencies can call newInstance directly.
 */
package com.eldalix.app.topbar.pillbar.presentation.ui;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.topbar.pillbar.analytics.PillBarAnalytics;
import com.eldalix.app.topbar.pillbar.domain.usecase.FetchPillBarUseCase;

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
    "KotlinInternalInJava",
    "cast"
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
    // Every call builds a new PillBarViewModel. Whether the use case, analytics or store are
    // shared between calls depends on the providers, not on this factory.
    return newInstance(fetchQuickActionSliderUseCaseProvider.get(), pillBarAnalyticsProvider.get(), storeProvider.get());
  }

  public static PillBarViewModel_Factory create(
      Provider<FetchPillBarUseCase> fetchQuickActionSliderUseCaseProvider,
      Provider<PillBarAnalytics> pillBarAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new PillBarViewModel_Factory(fetchQuickActionSliderUseCaseProvider, pillBarAnalyticsProvider, storeProvider);
  }

  // This is the one place that calls the PillBarViewModel constructor, so get and outside callers
  // share one argument order.
  public static PillBarViewModel newInstance(
      FetchPillBarUseCase fetchQuickActionSliderUseCase, PillBarAnalytics pillBarAnalytics,
      Store<GlobalAppState> store) {
    return new PillBarViewModel(fetchQuickActionSliderUseCase, pillBarAnalytics, store);
  }
}
