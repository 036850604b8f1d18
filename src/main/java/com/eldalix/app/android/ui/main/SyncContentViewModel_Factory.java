/*
 * Builds SyncContentViewModel objects from five Providers. create() or the constructor stores
 * them, and get() resolves each one and passes the results to newInstance(), which calls the view
 * model constructor. The scope metadata is empty, so the factory does no caching and each get()
 * call yields a new view model.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.sdui.util.SdUiDebugPopup;
import com.eldalix.app.splash.domain.SplashUseCase;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is recorded, so the view model is unscoped here and none of its five
 * inputs is looked up under a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncContentViewModel_Factory implements Factory<SyncContentViewModel> {
  private final Provider<SyncContentstackManager> syncContentstackManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<SdUiDebugPopup> sdUiDebugPopupProvider;

  public SyncContentViewModel_Factory(
      Provider<SyncContentstackManager> syncContentstackManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<SplashUseCase> splashUseCaseProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<SdUiDebugPopup> sdUiDebugPopupProvider) {
    this.syncContentstackManagerProvider = syncContentstackManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.sdUiDebugPopupProvider = sdUiDebugPopupProvider;
  }

  @Override
  public SyncContentViewModel get() {
    // Resolves the five dependencies in constructor order on every call and keeps nothing between
    // calls, so two calls give two view models that share a dependency only if the graph itself
    // scopes it.
    return newInstance(syncContentstackManagerProvider.get(), featureFlagProvider.get(), splashUseCaseProvider.get(), systemUtilProvider.get(), sdUiDebugPopupProvider.get());
  }

  public static SyncContentViewModel_Factory create(
      Provider<SyncContentstackManager> syncContentstackManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<SplashUseCase> splashUseCaseProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<SdUiDebugPopup> sdUiDebugPopupProvider) {
    return new SyncContentViewModel_Factory(syncContentstackManagerProvider, featureFlagProvider, splashUseCaseProvider, systemUtilProvider, sdUiDebugPopupProvider);
  }

  // Forwards its arguments by position, so it can build the view model directly from ready values
  // without any Provider.
  public static SyncContentViewModel newInstance(SyncContentstackManager syncContentstackManager,
      FeatureFlag featureFlag, SplashUseCase splashUseCase, SystemUtil systemUtil,
      SdUiDebugPopup sdUiDebugPopup) {
    return new SyncContentViewModel(syncContentstackManager, featureFlag, splashUseCase, systemUtil, sdUiDebugPopup);
  }
}
