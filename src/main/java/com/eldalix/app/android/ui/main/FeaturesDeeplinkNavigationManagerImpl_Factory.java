/*
 * Builds FeaturesDeeplinkNavigationManagerImpl for Dagger from one
 * FeaturesNavigationInfoRepository provider, the implementation's only constructor argument.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeaturesDeeplinkNavigationManagerImpl_Factory implements Factory<FeaturesDeeplinkNavigationManagerImpl> {
  /**
   * Resolved anew on every get(). Whether the same repository comes back each time depends on that
   * repository's own binding.
   */
  private final Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider;

  public FeaturesDeeplinkNavigationManagerImpl_Factory(
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider) {
    this.featuresNavigationInfoRepositoryProvider = featuresNavigationInfoRepositoryProvider;
  }

  @Override
  public FeaturesDeeplinkNavigationManagerImpl get() {
    // Constructs a new manager on every call. The Singleton scope in ScopeMetadata is not applied
    // inside this class, so one shared instance depends on the holder caching this factory.
    return newInstance(featuresNavigationInfoRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, as the static counterpart of the constructor.
   */
  public static FeaturesDeeplinkNavigationManagerImpl_Factory create(
      Provider<FeaturesNavigationInfoRepository> featuresNavigationInfoRepositoryProvider) {
    return new FeaturesDeeplinkNavigationManagerImpl_Factory(featuresNavigationInfoRepositoryProvider);
  }

  public static FeaturesDeeplinkNavigationManagerImpl newInstance(
      FeaturesNavigationInfoRepository featuresNavigationInfoRepository) {
    return new FeaturesDeeplinkNavigationManagerImpl(featuresNavigationInfoRepository);
  }
}
