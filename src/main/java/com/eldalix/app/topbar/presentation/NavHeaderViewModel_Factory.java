/*
 * Builds NavHeaderViewModel objects from five providers: header analytics, the search callback
 * interface, feature flags, DataStore preferences and a coroutine dispatcher for I/O work. The
 * constructor and create only store the providers. Each get call resolves all five, in
 * constructor-argument order, and passes them to newInstance, which calls the view model
 * constructor.
 */
package com.eldalix.app.topbar.presentation;

import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.topbar.analytics.NavHeaderAnalytics;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatcher dependency carries the IoDispatcher qualifier, so the graph must supply the
 * CoroutineDispatcher bound under that qualifier, not an unqualified one.
 */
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
public final class NavHeaderViewModel_Factory implements Factory<NavHeaderViewModel> {
  private final Provider<NavHeaderAnalytics> navHeaderAnalyticsProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  // Only this dependency is qualified. Swapping it for another dispatcher binding means changing
  // the qualifier, not just the type.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NavHeaderViewModel_Factory(Provider<NavHeaderAnalytics> navHeaderAnalyticsProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.navHeaderAnalyticsProvider = navHeaderAnalyticsProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NavHeaderViewModel get() {
    // A new NavHeaderViewModel comes from each call, with all five providers resolved again. Any
    // sharing of instances comes from provider scoping, not from this factory.
    return newInstance(navHeaderAnalyticsProvider.get(), searchInterfaceProvider.get(), featureFlagProvider.get(), dataStorePrefProvider.get(), ioDispatcherProvider.get());
  }

  public static NavHeaderViewModel_Factory create(
      Provider<NavHeaderAnalytics> navHeaderAnalyticsProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NavHeaderViewModel_Factory(navHeaderAnalyticsProvider, searchInterfaceProvider, featureFlagProvider, dataStorePrefProvider, ioDispatcherProvider);
  }

  // Argument order here must match the NavHeaderViewModel constructor, because get passes the
  // values positionally.
  public static NavHeaderViewModel newInstance(NavHeaderAnalytics navHeaderAnalytics,
      SearchInterface searchInterface, FeatureFlag featureFlag, DataStorePref dataStorePref,
      CoroutineDispatcher ioDispatcher) {
    return new NavHeaderViewModel(navHeaderAnalytics, searchInterface, featureFlag, dataStorePref, ioDispatcher);
  }
}
