/*
 * Builds SyncContentManagerImpl objects for a Dagger component. The constructor or create() stores
 * nine Providers. Each get() asks every Provider for a value and passes the nine results to
 * newInstance(), which calls the SyncContentManagerImpl constructor directly. The class keeps no
 * other state and caches nothing itself. newInstance() also lets code outside the component build
 * the object from plain values, in the same argument order.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.nativehome.data.repository.HomeEnabledConfigProvider;
import com.eldalix.app.nativehome.domain.NativeHomeUseCase;
import com.eldalix.app.sdui.contentstack.SdUiContentstack;
import com.eldalix.app.sdui.contentstack.model.internaldomainconfig.CostcoInternalDomainConfigHandler;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.translation.localizedstrings.RemoteStringsCacheImpl;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Singleton scope is only recorded here as metadata, and the factory itself caches nothing, so
 * keeping a single instance is left to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.android.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncContentManagerImpl_Factory implements Factory<SyncContentManagerImpl> {
  // Providers are held instead of values, so nothing is resolved until get() runs; each field is
  // final and set once by the constructor.
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<SdUiContentstack> sdUiContentstackProvider;

  private final Provider<NativeHomeUseCase> nativeHomeUseCaseProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<HomeEnabledConfigProvider> homeEnabledConfigProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigProvider;

  // Supplies the CoroutineDispatcher bound under the IoDispatcher qualifier named in the class
  // metadata, not an unqualified dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CostcoInternalDomainConfigHandler> costcoInternalDomainConfigHandlerProvider;

  private final Provider<RemoteStringsCacheImpl> remoteStringsCacheProvider;

  public SyncContentManagerImpl_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<NativeHomeUseCase> nativeHomeUseCaseProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<HomeEnabledConfigProvider> homeEnabledConfigProvider,
      Provider<WarehouseConfigHandler> warehouseConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CostcoInternalDomainConfigHandler> costcoInternalDomainConfigHandlerProvider,
      Provider<RemoteStringsCacheImpl> remoteStringsCacheProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.sdUiContentstackProvider = sdUiContentstackProvider;
    this.nativeHomeUseCaseProvider = nativeHomeUseCaseProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.homeEnabledConfigProvider = homeEnabledConfigProvider;
    this.warehouseConfigProvider = warehouseConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.costcoInternalDomainConfigHandlerProvider = costcoInternalDomainConfigHandlerProvider;
    this.remoteStringsCacheProvider = remoteStringsCacheProvider;
  }

  @Override
  public SyncContentManagerImpl get() {
    // Reads the Providers left to right in constructor order, calling get() on each once per call.
    // If any Provider throws, no SyncContentManagerImpl is created. Calling this twice resolves
    // all nine again and returns a second object.
    return newInstance(featureFlagProvider.get(), sdUiContentstackProvider.get(), nativeHomeUseCaseProvider.get(), cookieUtilProvider.get(), homeEnabledConfigProvider.get(), warehouseConfigProvider.get(), ioDispatcherProvider.get(), costcoInternalDomainConfigHandlerProvider.get(), remoteStringsCacheProvider.get());
  }

  // Static wrapper over the constructor: it takes the nine Providers in the same order and keeps
  // them as given, without resolving any of them.
  public static SyncContentManagerImpl_Factory create(Provider<FeatureFlag> featureFlagProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<NativeHomeUseCase> nativeHomeUseCaseProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<HomeEnabledConfigProvider> homeEnabledConfigProvider,
      Provider<WarehouseConfigHandler> warehouseConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CostcoInternalDomainConfigHandler> costcoInternalDomainConfigHandlerProvider,
      Provider<RemoteStringsCacheImpl> remoteStringsCacheProvider) {
    return new SyncContentManagerImpl_Factory(featureFlagProvider, sdUiContentstackProvider, nativeHomeUseCaseProvider, cookieUtilProvider, homeEnabledConfigProvider, warehouseConfigProvider, ioDispatcherProvider, costcoInternalDomainConfigHandlerProvider, remoteStringsCacheProvider);
  }

  // Argument order must match the SyncContentManagerImpl constructor exactly, because values are
  // forwarded by position; the WarehouseConfigHandler arrives in the parameter named
  // warehouseConfigProvider.
  public static SyncContentManagerImpl newInstance(FeatureFlag featureFlag,
      SdUiContentstack sdUiContentstack, NativeHomeUseCase nativeHomeUseCase,
      CookieUtil cookieUtil, HomeEnabledConfigProvider homeEnabledConfigProvider,
      WarehouseConfigHandler warehouseConfigProvider, CoroutineDispatcher ioDispatcher,
      CostcoInternalDomainConfigHandler costcoInternalDomainConfigHandler,
      RemoteStringsCacheImpl remoteStringsCache) {
    return new SyncContentManagerImpl(featureFlag, sdUiContentstack, nativeHomeUseCase, cookieUtil, homeEnabledConfigProvider, warehouseConfigProvider, ioDispatcher, costcoInternalDomainConfigHandler, remoteStringsCache);
  }
}
