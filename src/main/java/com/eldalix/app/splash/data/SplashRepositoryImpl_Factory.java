/*
 * Builds SplashRepositoryImpl objects for the dependency graph from a SplashBannerCache and an
 * SdUiDebugPopup. The graph calls create once with two providers, then calls get on each request;
 * get pulls one value from each provider and hands both to newInstance, which runs the
 * constructor. The Singleton scope is recorded here only as metadata, so the factory itself keeps
 * no instance and every get call constructs a new repository.
 */
package com.eldalix.app.splash.data;

import com.eldalix.app.sdui.contentstack.cache.SplashBannerCache;
import com.eldalix.app.sdui.util.SdUiDebugPopup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashRepositoryImpl_Factory implements Factory<SplashRepositoryImpl> {
  private final Provider<SplashBannerCache> splashBannerCacheProvider;

  private final Provider<SdUiDebugPopup> sdUiDebugPopupProvider;

  public SplashRepositoryImpl_Factory(Provider<SplashBannerCache> splashBannerCacheProvider,
      Provider<SdUiDebugPopup> sdUiDebugPopupProvider) {
    this.splashBannerCacheProvider = splashBannerCacheProvider;
    this.sdUiDebugPopupProvider = sdUiDebugPopupProvider;
  }

  @Override
  public SplashRepositoryImpl get() {
    // Cache first, then debug popup, matching the constructor's parameter order.
    return newInstance(splashBannerCacheProvider.get(), sdUiDebugPopupProvider.get());
  }

  public static SplashRepositoryImpl_Factory create(
      Provider<SplashBannerCache> splashBannerCacheProvider,
      Provider<SdUiDebugPopup> sdUiDebugPopupProvider) {
    return new SplashRepositoryImpl_Factory(splashBannerCacheProvider, sdUiDebugPopupProvider);
  }

  public static SplashRepositoryImpl newInstance(SplashBannerCache splashBannerCache,
      SdUiDebugPopup sdUiDebugPopup) {
    return new SplashRepositoryImpl(splashBannerCache, sdUiDebugPopup);
  }
}
