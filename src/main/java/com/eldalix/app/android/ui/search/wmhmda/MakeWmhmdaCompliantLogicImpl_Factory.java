/*
 * Dagger factory for MakeWmhmdaCompliantLogicImpl, built from a locale manager, a feature flag and
 * the wmhmda data-store pref. get fetches all three from their providers and hands them to
 * newInstance. The pref comes from the same singleton binding that
 * MakeSearchHistoryWmhmdaCompliantImpl receives, so both objects see the same stored state. The
 * Singleton scope metadata marks this Impl itself as cached once per component.
 */
package com.eldalix.app.android.ui.search.wmhmda;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MakeWmhmdaCompliantLogicImpl_Factory implements Factory<MakeWmhmdaCompliantLogicImpl> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<SearchHistoryWmhmdaCompliantDataStorePref> searchHistoryWmhmdaCompliantDataStorePrefProvider;

  public MakeWmhmdaCompliantLogicImpl_Factory(Provider<LocaleManager> localeManagerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<SearchHistoryWmhmdaCompliantDataStorePref> searchHistoryWmhmdaCompliantDataStorePrefProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.searchHistoryWmhmdaCompliantDataStorePrefProvider = searchHistoryWmhmdaCompliantDataStorePrefProvider;
  }

  @Override
  public MakeWmhmdaCompliantLogicImpl get() {
    // Providers are resolved in constructor order: locale manager, feature flag, pref. Each call
    // to get asks all three providers again.
    return newInstance(localeManagerProvider.get(), featureFlagProvider.get(), searchHistoryWmhmdaCompliantDataStorePrefProvider.get());
  }

  public static MakeWmhmdaCompliantLogicImpl_Factory create(
      Provider<LocaleManager> localeManagerProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<SearchHistoryWmhmdaCompliantDataStorePref> searchHistoryWmhmdaCompliantDataStorePrefProvider) {
    return new MakeWmhmdaCompliantLogicImpl_Factory(localeManagerProvider, featureFlagProvider, searchHistoryWmhmdaCompliantDataStorePrefProvider);
  }

  /**
   * Direct constructor path with no provider lookup. Its arguments follow the same order as get.
   */
  public static MakeWmhmdaCompliantLogicImpl newInstance(LocaleManager localeManager,
      FeatureFlag featureFlag,
      SearchHistoryWmhmdaCompliantDataStorePref searchHistoryWmhmdaCompliantDataStorePref) {
    return new MakeWmhmdaCompliantLogicImpl(localeManager, featureFlag, searchHistoryWmhmdaCompliantDataStorePref);
  }
}
