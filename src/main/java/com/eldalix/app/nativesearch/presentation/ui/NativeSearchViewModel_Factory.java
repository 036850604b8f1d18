/*
 * Builds NativeSearchViewModel instances for the dependency container from twenty-one providers,
 * one per constructor argument. The container calls create once with the providers, then calls get
 * whenever a view model is needed. get pulls a value from every provider and hands them to
 * newInstance, which calls the view model constructor. The factory keeps no state beyond the
 * providers it was given, so whether two view models share a dependency depends only on how each
 * provider is scoped. Callers that already hold every value can call newInstance directly and skip
 * the providers.
 */
package com.eldalix.app.nativesearch.presentation.ui;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics;
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider;
import com.eldalix.app.nativesearch.data.SortItemProvider;
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider;
import com.eldalix.app.nativesearch.domain.NativeSearchUseCase;
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The empty ScopeMetadata marks the view model binding as unscoped, so nothing here caches a built
 * view model. The one qualifier recorded, IoDispatcher, is the tag the injected dispatcher is
 * bound under.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class NativeSearchViewModel_Factory implements Factory<NativeSearchViewModel> {
  /**
   * Each field holds a provider rather than a value, so no dependency is resolved until get runs,
   * not when the factory is built.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<NativeSearchUseCase> nativeSearchUseCaseProvider;

  private final Provider<NativeSearchAnalytics> nativeSearchAnalyticsProvider;

  private final Provider<NativeSearchAnalyticsEventProvider> nativeSearchAnalyticsEventProvider;

  private final Provider<SortItemProvider> sortItemProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SearchConfigProvider> searchConfigProvider;

  private final Provider<MaxHeightRowUtil> maxHeightRowUtilProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  /**
   * The dispatcher comes from the binding tagged with the IoDispatcher qualifier recorded on the
   * class, not from any unqualified CoroutineDispatcher binding.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<HomeRemoteConfigProvider> homeConfigProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory never triggers
   * creation of any dependency. The parameter order must match the order in which create passes
   * them.
   */
  public NativeSearchViewModel_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<NativeSearchUseCase> nativeSearchUseCaseProvider,
      Provider<NativeSearchAnalytics> nativeSearchAnalyticsProvider,
      Provider<NativeSearchAnalyticsEventProvider> nativeSearchAnalyticsEventProvider,
      Provider<SortItemProvider> sortItemProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Logger> loggerProvider, Provider<SearchConfigProvider> searchConfigProvider,
      Provider<MaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeConfigProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<BlankUtil> blankUtilProvider) {
    this.storeProvider = storeProvider;
    this.nativeSearchUseCaseProvider = nativeSearchUseCaseProvider;
    this.nativeSearchAnalyticsProvider = nativeSearchAnalyticsProvider;
    this.nativeSearchAnalyticsEventProvider = nativeSearchAnalyticsEventProvider;
    this.sortItemProvider = sortItemProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
    this.searchConfigProvider = searchConfigProvider;
    this.maxHeightRowUtilProvider = maxHeightRowUtilProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.homeConfigProvider = homeConfigProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.blankUtilProvider = blankUtilProvider;
  }

  /**
   * Each call builds a fresh NativeSearchViewModel and calls get on all twenty-one providers
   * again. Unscoped dependencies therefore come out new for each view model, while scoped ones
   * come back as the same shared instance.
   */
  @Override
  public NativeSearchViewModel get() {
    // The order here follows newInstance's parameter list one for one. Because every parameter has
    // a different type, a mismatch fails to compile rather than silently swapping two values.
    return newInstance(storeProvider.get(), nativeSearchUseCaseProvider.get(), nativeSearchAnalyticsProvider.get(), nativeSearchAnalyticsEventProvider.get(), sortItemProvider.get(), dataStorePrefProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get(), searchConfigProvider.get(), maxHeightRowUtilProvider.get(), stringResourceProvider.get(), searchRemoteConfigProvider.get(), localeUtilProvider.get(), cookieUtilProvider.get(), ioDispatcherProvider.get(), featureFlagProvider.get(), remoteStringsProvider.get(), homeConfigProvider.get(), analyticsDataHelperProvider.get(), baseUrlRepositoryProvider.get(), blankUtilProvider.get());
  }

  /**
   * This is the entry point the container uses to obtain the factory. It only wraps the given
   * providers and resolves none of them.
   */
  public static NativeSearchViewModel_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<NativeSearchUseCase> nativeSearchUseCaseProvider,
      Provider<NativeSearchAnalytics> nativeSearchAnalyticsProvider,
      Provider<NativeSearchAnalyticsEventProvider> nativeSearchAnalyticsEventProvider,
      Provider<SortItemProvider> sortItemProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Logger> loggerProvider, Provider<SearchConfigProvider> searchConfigProvider,
      Provider<MaxHeightRowUtil> maxHeightRowUtilProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeConfigProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<BlankUtil> blankUtilProvider) {
    // Providers are forwarded in the same order the constructor declares them.
    return new NativeSearchViewModel_Factory(storeProvider, nativeSearchUseCaseProvider, nativeSearchAnalyticsProvider, nativeSearchAnalyticsEventProvider, sortItemProvider, dataStorePrefProvider, dataStorePrefManagerProvider, loggerProvider, searchConfigProvider, maxHeightRowUtilProvider, stringResourceProvider, searchRemoteConfigProvider, localeUtilProvider, cookieUtilProvider, ioDispatcherProvider, featureFlagProvider, remoteStringsProvider, homeConfigProvider, analyticsDataHelperProvider, baseUrlRepositoryProvider, blankUtilProvider);
  }

  /**
   * Builds the view model from values that are already resolved, which suits tests or callers
   * holding the dependencies themselves. There is no null check, so whatever is passed goes
   * straight to the constructor.
   */
  public static NativeSearchViewModel newInstance(Store<GlobalAppState> store,
      NativeSearchUseCase nativeSearchUseCase, NativeSearchAnalytics nativeSearchAnalytics,
      NativeSearchAnalyticsEventProvider nativeSearchAnalyticsEventProvider,
      SortItemProvider sortItemProvider, DataStorePref dataStorePref,
      DataStorePrefManager dataStorePrefManager, Logger logger,
      SearchConfigProvider searchConfigProvider, MaxHeightRowUtil maxHeightRowUtil,
      StringResourceProvider stringResourceProvider,
      SearchRemoteConfigProvider searchRemoteConfigProvider, LocaleUtil localeUtil,
      CookieUtil cookieUtil, CoroutineDispatcher ioDispatcher, FeatureFlag featureFlag,
      RemoteStrings remoteStrings, HomeRemoteConfigProvider homeConfigProvider,
      AnalyticsDataHelper analyticsDataHelper,
      FeaturesNavigationInfoBaseUrlRepository baseUrlRepository, BlankUtil blankUtil) {
    // Arguments follow the NativeSearchViewModel constructor parameter for parameter. If that
    // constructor gains, loses or reorders a parameter, this call, get and create must all change
    // with it.
    return new NativeSearchViewModel(store, nativeSearchUseCase, nativeSearchAnalytics, nativeSearchAnalyticsEventProvider, sortItemProvider, dataStorePref, dataStorePrefManager, logger, searchConfigProvider, maxHeightRowUtil, stringResourceProvider, searchRemoteConfigProvider, localeUtil, cookieUtil, ioDispatcher, featureFlag, remoteStrings, homeConfigProvider, analyticsDataHelper, baseUrlRepository, blankUtil);
  }
}
