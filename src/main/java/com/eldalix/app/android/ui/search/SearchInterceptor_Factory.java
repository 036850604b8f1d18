/*
 * Dagger factory that builds SearchInterceptor objects from six providers, one per constructor
 * parameter. get() asks every provider for a value at call time and passes the values to
 * newInstance, which calls the constructor, so each get() yields a new SearchInterceptor; create()
 * only wraps the providers and resolves nothing.
 */
package com.eldalix.app.android.ui.search;

import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository;
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchInterceptor_Factory implements Factory<SearchInterceptor> {
  /**
   * Providers are held rather than values, so dependencies are resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LaunchUtil> launchUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NatAppRepository> natAppRepositoryProvider;

  public SearchInterceptor_Factory(Provider<LocaleManager> localeManagerProvider,
      Provider<LaunchUtil> launchUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider,
      Provider<Logger> loggerProvider, Provider<NatAppRepository> natAppRepositoryProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.launchUtilProvider = launchUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.featuresNavigationInfoRepositoryProvider = featuresNavigationInfoRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.natAppRepositoryProvider = natAppRepositoryProvider;
  }

  @Override
  public SearchInterceptor get() {
    // Arguments follow the constructor order: locale manager, launch utility, feature flag,
    // navigation repository, logger, NatApp repository.
    return newInstance(localeManagerProvider.get(), launchUtilProvider.get(), featureFlagProvider.get(), featuresNavigationInfoRepositoryProvider.get(), loggerProvider.get(), natAppRepositoryProvider.get());
  }

  /**
   * Static way to obtain the factory; it stores the providers without calling get() on any of
   * them.
   */
  public static SearchInterceptor_Factory create(Provider<LocaleManager> localeManagerProvider,
      Provider<LaunchUtil> launchUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider,
      Provider<Logger> loggerProvider, Provider<NatAppRepository> natAppRepositoryProvider) {
    return new SearchInterceptor_Factory(localeManagerProvider, launchUtilProvider, featureFlagProvider, featuresNavigationInfoRepositoryProvider, loggerProvider, natAppRepositoryProvider);
  }

  /**
   * Builds an instance directly from ready values, bypassing providers; get() routes through here,
   * so both paths share one construction call.
   */
  public static SearchInterceptor newInstance(LocaleManager localeManager, LaunchUtil launchUtil,
      FeatureFlag featureFlag, FeaturesNavigationInfoRepository featuresNavigationInfoRepository,
      Logger logger, NatAppRepository natAppRepository) {
    return new SearchInterceptor(localeManager, launchUtil, featureFlag, featuresNavigationInfoRepository, logger, natAppRepository);
  }
}
