/*
 * Dagger factory that builds SearchViewModel objects from ten providers, one per constructor
 * argument. get() resolves every provider at call time and hands the values to newInstance, which
 * calls the constructor, so each call yields a new view model. The @QualifierMetadata entry
 * records that the coroutine dispatcher is bound under the IoDispatcher qualifier rather than as a
 * plain CoroutineDispatcher.
 */
package com.eldalix.app.android.ui.search;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.ui.search.wmhmda.MakeSearchHistoryWmhmdaCompliantImpl;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.IoDispatcher")
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Providers, not values, are kept, so each dependency is resolved afresh every time a view model
   * is built.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<AppReviewController> appReviewControllerProvider;

  /**
   * Typed to the concrete implementation class, so the graph must be able to supply that class
   * itself; the same holds for the search history provider below.
   */
  private final Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<MakeSearchHistoryWmhmdaCompliantImpl> makeSearchHistoryWmhmdaCompliantImplProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Requested through the SearchRepository interface, so some binding in the graph must map it to
   * an implementation.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Filled from the IoDispatcher-qualified binding, not from an unqualified CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public SearchViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<MakeSearchHistoryWmhmdaCompliantImpl> makeSearchHistoryWmhmdaCompliantImplProvider,
      Provider<Logger> loggerProvider, Provider<SearchRepository> searchRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.shoppingContextsEventsProvider = shoppingContextsEventsProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.makeSearchHistoryWmhmdaCompliantImplProvider = makeSearchHistoryWmhmdaCompliantImplProvider;
    this.loggerProvider = loggerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call reads every provider again; the argument order must mirror newInstance and the
    // SearchViewModel constructor.
    return newInstance(analyticsManagerProvider.get(), appConfigRepositoryProvider.get(), appReviewControllerProvider.get(), shoppingContextsEventsProvider.get(), localeManagerProvider.get(), featureFlagProvider.get(), makeSearchHistoryWmhmdaCompliantImplProvider.get(), loggerProvider.get(), searchRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static way to obtain the factory with the same ten providers, in the same order as the
   * constructor.
   */
  public static SearchViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<MakeSearchHistoryWmhmdaCompliantImpl> makeSearchHistoryWmhmdaCompliantImplProvider,
      Provider<Logger> loggerProvider, Provider<SearchRepository> searchRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SearchViewModel_Factory(analyticsManagerProvider, appConfigRepositoryProvider, appReviewControllerProvider, shoppingContextsEventsProvider, localeManagerProvider, featureFlagProvider, makeSearchHistoryWmhmdaCompliantImplProvider, loggerProvider, searchRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the view model from already-resolved values; get() delegates here, so a change to
   * the SearchViewModel constructor means changing this parameter list and every call into it.
   */
  public static SearchViewModel newInstance(AnalyticsManager analyticsManager,
      AppConfigRepository appConfigRepository, AppReviewController appReviewController,
      ShoppingContextsEventsImpl shoppingContextsEvents, LocaleManager localeManager,
      FeatureFlag featureFlag,
      MakeSearchHistoryWmhmdaCompliantImpl makeSearchHistoryWmhmdaCompliantImpl, Logger logger,
      SearchRepository searchRepository, CoroutineDispatcher ioDispatcher) {
    return new SearchViewModel(analyticsManager, appConfigRepository, appReviewController, shoppingContextsEvents, localeManager, featureFlag, makeSearchHistoryWmhmdaCompliantImpl, logger, searchRepository, ioDispatcher);
  }
}
