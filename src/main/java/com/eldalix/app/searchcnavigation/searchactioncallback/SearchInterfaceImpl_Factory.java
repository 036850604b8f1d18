/*
 * A Dagger factory that builds a SearchInterfaceImpl from four dependency providers. create only
 * stores the providers. Each get asks every provider for a fresh value and passes them to
 * newInstance. The scope metadata is empty, so nothing here caches the result, and every get
 * yields a separate SearchInterfaceImpl.
 */
package com.eldalix.app.searchcnavigation.searchactioncallback;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository;
import com.eldalix.app.searchcnavigation.util.SearchLaunchUtil;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchInterfaceImpl_Factory implements Factory<SearchInterfaceImpl> {
  /**
   * Providers are held rather than their values, so dependencies are resolved only when get is
   * called.
   */
  private final Provider<SearchLaunchUtil> launchUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<NatAppRepository> natAppRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  public SearchInterfaceImpl_Factory(Provider<SearchLaunchUtil> launchUtilProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<NatAppRepository> natAppRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.launchUtilProvider = launchUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.natAppRepositoryProvider = natAppRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SearchInterfaceImpl get() {
    // The providers are read in constructor order: launch util, feature flag, repository, then
    // logger. If one of them throws, construction stops and no instance is returned.
    return newInstance(launchUtilProvider.get(), featureFlagProvider.get(), natAppRepositoryProvider.get(), loggerProvider.get());
  }

  public static SearchInterfaceImpl_Factory create(Provider<SearchLaunchUtil> launchUtilProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<NatAppRepository> natAppRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new SearchInterfaceImpl_Factory(launchUtilProvider, featureFlagProvider, natAppRepositoryProvider, loggerProvider);
  }

  /**
   * Builds the object straight from ready values, so code holding the dependencies can skip the
   * providers.
   */
  public static SearchInterfaceImpl newInstance(SearchLaunchUtil launchUtil,
      FeatureFlag featureFlag, NatAppRepository natAppRepository, Logger logger) {
    return new SearchInterfaceImpl(launchUtil, featureFlag, natAppRepository, logger);
  }
}
