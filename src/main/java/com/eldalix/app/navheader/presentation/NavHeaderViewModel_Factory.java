/*
 * Builds NavHeaderViewModel for Dagger and Hilt from five dependencies, each held behind its own
 * Provider. create() wraps the providers, get() asks every provider for a value in the fixed order
 * analytics, search, feature flag, preference store, dispatcher, and newInstance() passes those
 * values to the view model constructor. The dispatcher provider is the one bound under the
 * IoDispatcher qualifier named in the annotation above the class.
 */
package com.eldalix.app.navheader.presentation;

import com.eldalix.app.navheader.analytics.NavHeaderAnalytics;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class NavHeaderViewModel_Factory implements Factory<NavHeaderViewModel> {
  private final Provider<NavHeaderAnalytics> navHeaderAnalyticsProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier, which the view model receives
   * as its last constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NavHeaderViewModel_Factory(Provider<NavHeaderAnalytics> navHeaderAnalyticsProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.navHeaderAnalyticsProvider = navHeaderAnalyticsProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NavHeaderViewModel get() {
    // Every call asks each provider again and builds a new view model, and this class caches
    // nothing, so whether dependencies are shared depends on each provider's scoping.
    return newInstance(navHeaderAnalyticsProvider.get(), searchInterfaceProvider.get(), featureFlagProvider.get(), dataStorePrefManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static NavHeaderViewModel_Factory create(
      Provider<NavHeaderAnalytics> navHeaderAnalyticsProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NavHeaderViewModel_Factory(navHeaderAnalyticsProvider, searchInterfaceProvider, featureFlagProvider, dataStorePrefManagerProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers; the argument order must
   * match the view model constructor.
   */
  public static NavHeaderViewModel newInstance(NavHeaderAnalytics navHeaderAnalytics,
      SearchInterface searchInterface, FeatureFlag featureFlag,
      DataStorePrefManager dataStorePrefManager, CoroutineDispatcher ioDispatcher) {
    return new NavHeaderViewModel(navHeaderAnalytics, searchInterface, featureFlag, dataStorePrefManager, ioDispatcher);
  }
}
