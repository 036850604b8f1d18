/*
 * Builds SyncConfigAndContentViewModel instances for Dagger from ten injected Providers. The
 * constructor and create only store those providers. Each call to get() asks every provider for an
 * instance and passes the ten results in order to newInstance, which calls the view model's
 * constructor. Callers that already hold the dependencies can call newInstance directly and skip
 * the providers entirely.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.nativehome.data.repository.HomeEnabledConfigProvider;
import com.eldalix.app.nativehome.domain.NativeHomeUseCase;
import com.eldalix.app.sdui.contentstack.SdUiContentstack;
import com.eldalix.app.sdui.util.SdUiDebugPopup;
import com.eldalix.app.splash.domain.SplashUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier metadata records that one constructor dependency is bound under the IoDispatcher
 * qualifier, so the graph supplies that specific CoroutineDispatcher binding and not an
 * unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncConfigAndContentViewModel_Factory implements Factory<SyncConfigAndContentViewModel> {
  // Each field holds a Provider, not the dependency itself, so no lookup happens until get() runs;
  // whether repeated lookups return the same object depends on each binding's scope.
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<SdUiContentstack> sdUiContentstackProvider;

  private final Provider<NativeHomeUseCase> nativeHomeUseCaseProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<SdUiDebugPopup> sdUiDebugPopupProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<HomeEnabledConfigProvider> homeEnabledConfigProvider;

  // Resolves to the dispatcher bound under the IoDispatcher qualifier.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Only stores references; no provider is asked for a value here, so building the factory is
  // cheap and cannot fail on a missing dependency instance.
  public SyncConfigAndContentViewModel_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<NativeHomeUseCase> nativeHomeUseCaseProvider,
      Provider<SplashUseCase> splashUseCaseProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<SdUiDebugPopup> sdUiDebugPopupProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<HomeEnabledConfigProvider> homeEnabledConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.storeProvider = storeProvider;
    this.sdUiContentstackProvider = sdUiContentstackProvider;
    this.nativeHomeUseCaseProvider = nativeHomeUseCaseProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.sdUiDebugPopupProvider = sdUiDebugPopupProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.homeEnabledConfigProvider = homeEnabledConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SyncConfigAndContentViewModel get() {
    // Every call resolves all ten providers again; the arguments follow newInstance's parameter
    // order, and because the ten types all differ, a swapped argument fails to compile instead of
    // wiring the wrong object.
    return newInstance(featureFlagProvider.get(), storeProvider.get(), sdUiContentstackProvider.get(), nativeHomeUseCaseProvider.get(), splashUseCaseProvider.get(), systemUtilProvider.get(), sdUiDebugPopupProvider.get(), cookieUtilProvider.get(), homeEnabledConfigProvider.get(), ioDispatcherProvider.get());
  }

  // Static entry point that does the same as the constructor.
  public static SyncConfigAndContentViewModel_Factory create(
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<NativeHomeUseCase> nativeHomeUseCaseProvider,
      Provider<SplashUseCase> splashUseCaseProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<SdUiDebugPopup> sdUiDebugPopupProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<HomeEnabledConfigProvider> homeEnabledConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SyncConfigAndContentViewModel_Factory(featureFlagProvider, storeProvider, sdUiContentstackProvider, nativeHomeUseCaseProvider, splashUseCaseProvider, systemUtilProvider, sdUiDebugPopupProvider, cookieUtilProvider, homeEnabledConfigProvider, ioDispatcherProvider);
  }

  // Builds the view model straight from ready-made dependencies without touching any Provider.
  public static SyncConfigAndContentViewModel newInstance(FeatureFlag featureFlag,
      Store<GlobalAppState> store, SdUiContentstack sdUiContentstack,
      NativeHomeUseCase nativeHomeUseCase, SplashUseCase splashUseCase, SystemUtil systemUtil,
      SdUiDebugPopup sdUiDebugPopup, CookieUtil cookieUtil,
      HomeEnabledConfigProvider homeEnabledConfigProvider, CoroutineDispatcher ioDispatcher) {
    return new SyncConfigAndContentViewModel(featureFlag, store, sdUiContentstack, nativeHomeUseCase, splashUseCase, systemUtil, sdUiDebugPopup, cookieUtil, homeEnabledConfigProvider, ioDispatcher);
  }
}
