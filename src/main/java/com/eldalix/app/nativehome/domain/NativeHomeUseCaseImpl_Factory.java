/*
 * Dagger factory that builds NativeHomeUseCaseImpl from seven providers. create or the constructor
 * stores the providers. Each get call then asks every provider for a value and hands the values to
 * newInstance, which calls the constructor. The factory keeps no instance, so each get builds a
 * new use case. Sharing one instance under the Singleton scope named in the metadata is up to the
 * component that owns this factory. newInstance is static, so code that already holds the
 * dependencies can build a use case without providers.
 */
package com.eldalix.app.nativehome.domain;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.nativehome.data.repository.ContentStackRepository;
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider;
import com.eldalix.app.nativehome.presentation.cache.HomeScreenCache;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The recorded qualifier ties the CoroutineDispatcher dependency to the binding marked
 * IoDispatcher rather than to any dispatcher in the graph.
 */
@QualifierMetadata({"com.eldalix.app.common.di.IoDispatcher"})
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NativeHomeUseCaseImpl_Factory implements Factory<NativeHomeUseCaseImpl> {
  private final Provider<BffUseCase> bffUseCaseProvider;

  private final Provider<ContentStackRepository> contentStackRepositoryProvider;

  private final Provider<HomeScreenCache> homeScreenCacheProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider>
      brandFolderCdnRemoteConfigProvider;

  private final Provider<HomeConfigProvider> homeConfigProvider;

  private final Provider<Logger> loggerProvider;

  // Supplies the IoDispatcher-qualified dispatcher, which is passed last to the constructor.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NativeHomeUseCaseImpl_Factory(Provider<BffUseCase> bffUseCaseProvider,
      Provider<ContentStackRepository> contentStackRepositoryProvider,
      Provider<HomeScreenCache> homeScreenCacheProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<HomeConfigProvider> homeConfigProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.bffUseCaseProvider = bffUseCaseProvider;
    this.contentStackRepositoryProvider = contentStackRepositoryProvider;
    this.homeScreenCacheProvider = homeScreenCacheProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.homeConfigProvider = homeConfigProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NativeHomeUseCaseImpl get() {
    // The providers are read in constructor order on every call, so a scoped provider gives back
    // its shared instance and an unscoped one a new object.
    return newInstance(bffUseCaseProvider.get(), contentStackRepositoryProvider.get(), homeScreenCacheProvider.get(), brandFolderCdnRemoteConfigProvider.get(), homeConfigProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static NativeHomeUseCaseImpl_Factory create(Provider<BffUseCase> bffUseCaseProvider,
      Provider<ContentStackRepository> contentStackRepositoryProvider,
      Provider<HomeScreenCache> homeScreenCacheProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<HomeConfigProvider> homeConfigProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NativeHomeUseCaseImpl_Factory(bffUseCaseProvider, contentStackRepositoryProvider, homeScreenCacheProvider, brandFolderCdnRemoteConfigProvider, homeConfigProvider, loggerProvider, ioDispatcherProvider);
  }

  // Arguments are positional and must match the NativeHomeUseCaseImpl constructor order exactly.
  public static NativeHomeUseCaseImpl newInstance(BffUseCase bffUseCase,
      ContentStackRepository contentStackRepository, HomeScreenCache homeScreenCache,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      HomeConfigProvider homeConfigProvider, Logger logger, CoroutineDispatcher ioDispatcher) {
    return new NativeHomeUseCaseImpl(bffUseCase, contentStackRepository, homeScreenCache, brandFolderCdnRemoteConfigProvider, homeConfigProvider, logger, ioDispatcher);
  }
}
