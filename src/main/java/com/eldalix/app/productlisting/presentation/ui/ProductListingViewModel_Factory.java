/*
 * Builds ProductListingViewModel instances from twenty-one Provider fields, one per constructor
 * dependency. The constructor and create only store the providers, and nothing is resolved until
 * get(). get() calls get() on every provider and hands the results to newInstance, which invokes
 * the view model constructor, so each get() call yields a new view model. The argument order in
 * get, newInstance and the view model constructor is positional and must stay matched parameter
 * for parameter.
 */
package com.eldalix.app.productlisting.presentation.ui;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresearch.domain.usecase.FilterUseCase;
import com.eldalix.app.grs.config.GrsConfigProvider;
import com.eldalix.app.productlisting.analytics.ProductListingAnalytics;
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider;
import com.eldalix.app.productlisting.data.SortItemProvider;
import com.eldalix.app.productlisting.data.config.SearchConfigProvider;
import com.eldalix.app.productlisting.domain.ProductListingUseCase;
import com.eldalix.app.productlisting.util.GrsBaseUrlInterface;
import com.eldalix.app.statemanagement.GlobalAppState;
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

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductListingViewModel_Factory implements Factory<ProductListingViewModel> {
  // Each field holds a Provider rather than the dependency itself, so a value is fetched only when
  // get() runs, and fetched again on every later get() call. Whether repeated fetches return the
  // same object depends on each provider's own binding, not on this class.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<ProductListingUseCase> productListingUseCaseProvider;

  private final Provider<ProductListingAnalytics> productListingAnalyticsProvider;

  private final Provider<ProductListingAnalyticsEventProvider> productListingAnalyticsEventProvider;

  private final Provider<SortItemProvider> sortItemProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SearchConfigProvider> searchConfigProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<GrsConfigProvider> grsConfigProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  // The only CoroutineDispatcher dependency; newInstance passes its value on as the ioDispatcher
  // argument of the view model constructor.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<HomeRemoteConfigProvider> homeConfigProvider;

  private final Provider<FilterUseCase> filterUseCaseProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<GrsBaseUrlInterface> grsBaseUrlInterfaceProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  // Only stores the references: no provider is called here and no argument is checked for null, so
  // a null provider would surface later as a NullPointerException inside get().
  public ProductListingViewModel_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<ProductListingUseCase> productListingUseCaseProvider,
      Provider<ProductListingAnalytics> productListingAnalyticsProvider,
      Provider<ProductListingAnalyticsEventProvider> productListingAnalyticsEventProvider,
      Provider<SortItemProvider> sortItemProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<SearchConfigProvider> searchConfigProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsConfigProvider> grsConfigProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeConfigProvider,
      Provider<FilterUseCase> filterUseCaseProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<GrsBaseUrlInterface> grsBaseUrlInterfaceProvider,
      Provider<BlankUtil> blankUtilProvider) {
    // The fields are final and assigned once, so the set of providers a factory uses never changes
    // after construction.
    this.storeProvider = storeProvider;
    this.productListingUseCaseProvider = productListingUseCaseProvider;
    this.productListingAnalyticsProvider = productListingAnalyticsProvider;
    this.productListingAnalyticsEventProvider = productListingAnalyticsEventProvider;
    this.sortItemProvider = sortItemProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
    this.searchConfigProvider = searchConfigProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsConfigProvider = grsConfigProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.homeConfigProvider = homeConfigProvider;
    this.filterUseCaseProvider = filterUseCaseProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.grsBaseUrlInterfaceProvider = grsBaseUrlInterfaceProvider;
    this.blankUtilProvider = blankUtilProvider;
  }

  // Satisfies the Factory contract, letting the graph ask for a view model without knowing its
  // constructor or its dependency list.
  @Override
  public ProductListingViewModel get() {
    // Resolves all twenty-one providers left to right in constructor-parameter order, then builds
    // a fresh view model through newInstance. If any provider throws, the exception leaves get()
    // and no view model is created.
    return newInstance(storeProvider.get(), productListingUseCaseProvider.get(), productListingAnalyticsProvider.get(), productListingAnalyticsEventProvider.get(), sortItemProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get(), searchConfigProvider.get(), stringResourceProvider.get(), searchRemoteConfigProvider.get(), grsConfigProvider.get(), localeUtilProvider.get(), cookieUtilProvider.get(), ioDispatcherProvider.get(), featureFlagProvider.get(), remoteStringsProvider.get(), homeConfigProvider.get(), filterUseCaseProvider.get(), analyticsDataHelperProvider.get(), grsBaseUrlInterfaceProvider.get(), blankUtilProvider.get());
  }

  // Static counterpart of the constructor that also resolves nothing, so creating the factory has
  // no effect on any dependency until get() is called.
  public static ProductListingViewModel_Factory create(
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<ProductListingUseCase> productListingUseCaseProvider,
      Provider<ProductListingAnalytics> productListingAnalyticsProvider,
      Provider<ProductListingAnalyticsEventProvider> productListingAnalyticsEventProvider,
      Provider<SortItemProvider> sortItemProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<SearchConfigProvider> searchConfigProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsConfigProvider> grsConfigProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<RemoteStrings> remoteStringsProvider,
      Provider<HomeRemoteConfigProvider> homeConfigProvider,
      Provider<FilterUseCase> filterUseCaseProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<GrsBaseUrlInterface> grsBaseUrlInterfaceProvider,
      Provider<BlankUtil> blankUtilProvider) {
    return new ProductListingViewModel_Factory(storeProvider, productListingUseCaseProvider, productListingAnalyticsProvider, productListingAnalyticsEventProvider, sortItemProvider, dataStorePrefManagerProvider, loggerProvider, searchConfigProvider, stringResourceProvider, searchRemoteConfigProvider, grsConfigProvider, localeUtilProvider, cookieUtilProvider, ioDispatcherProvider, featureFlagProvider, remoteStringsProvider, homeConfigProvider, filterUseCaseProvider, analyticsDataHelperProvider, grsBaseUrlInterfaceProvider, blankUtilProvider);
  }

  // Builds the view model from dependencies that are already resolved, so a caller holding the
  // objects can skip the providers entirely. get() also routes through here, so the constructor
  // call appears only once in this class.
  public static ProductListingViewModel newInstance(Store<GlobalAppState> store,
      ProductListingUseCase productListingUseCase,
      ProductListingAnalytics productListingAnalytics,
      ProductListingAnalyticsEventProvider productListingAnalyticsEventProvider,
      SortItemProvider sortItemProvider, DataStorePrefManager dataStorePrefManager, Logger logger,
      SearchConfigProvider searchConfigProvider, StringResourceProvider stringResourceProvider,
      SearchRemoteConfigProvider searchRemoteConfigProvider, GrsConfigProvider grsConfigProvider,
      LocaleUtil localeUtil, CookieUtil cookieUtil, CoroutineDispatcher ioDispatcher,
      FeatureFlag featureFlag, RemoteStrings remoteStrings,
      HomeRemoteConfigProvider homeConfigProvider, FilterUseCase filterUseCase,
      AnalyticsDataHelper analyticsDataHelper, GrsBaseUrlInterface grsBaseUrlInterface,
      BlankUtil blankUtil) {
    // Arguments pass through unchanged and by position. A change to the ProductListingViewModel
    // constructor's parameter list must be mirrored here, in newInstance's own parameters, in
    // get(), in create, in the constructor and in the fields.
    return new ProductListingViewModel(store, productListingUseCase, productListingAnalytics, productListingAnalyticsEventProvider, sortItemProvider, dataStorePrefManager, logger, searchConfigProvider, stringResourceProvider, searchRemoteConfigProvider, grsConfigProvider, localeUtil, cookieUtil, ioDispatcher, featureFlag, remoteStrings, homeConfigProvider, filterUseCase, analyticsDataHelper, grsBaseUrlInterface, blankUtil);
  }
}
