/*
 * Builds a BffUseCaseImpl from thirteen dependencies, each held as a provider. get() resolves
 * every provider in field order and passes the results to newInstance, which calls the
 * constructor; create and the constructor only store the providers. The scope metadata is empty
 * and nothing here caches, so each get() yields a fresh BffUseCaseImpl. Whether its dependencies
 * are shared between those instances depends only on how their own providers are bound.
 */
package com.eldalix.app.nativesearch.domain;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.adobeTarget.AdobeTargetImpl;
import com.eldalix.app.sdui.bff.BffLayerRepository;
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository;
import com.eldalix.app.sdui.domain.usecase.AdButlerUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BffUseCaseImpl_Factory implements Factory<BffUseCaseImpl> {
  private final Provider<AdButlerUseCase> adButlerUseCaseProvider;

  private final Provider<BffLayerRepository> bffLayerRepositoryProvider;

  private final Provider<ContentstackRepository> contentStackRepositoryProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<CriteoRemoteConfigProvider> criteoConfigProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  /**
   * Keyed on AdobeTargetImpl rather than the AdobeTarget type that NativeSearchUseCaseImpl_Factory
   * asks for, so the graph must be able to supply this exact type.
   */
  private final Provider<AdobeTargetImpl> adobeTargetImplProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * The key includes the GlobalAppState type argument, so only a Store bound for exactly
   * Store<GlobalAppState> satisfies it.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory instantiates no
   * dependency; all resolution waits for get().
   */
  public BffUseCaseImpl_Factory(Provider<AdButlerUseCase> adButlerUseCaseProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<ContentstackRepository> contentStackRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AdobeTargetImpl> adobeTargetImplProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.adButlerUseCaseProvider = adButlerUseCaseProvider;
    this.bffLayerRepositoryProvider = bffLayerRepositoryProvider;
    this.contentStackRepositoryProvider = contentStackRepositoryProvider;
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.criteoConfigProvider = criteoConfigProvider;
    this.brandFolderCdnRemoteConfigProvider = brandFolderCdnRemoteConfigProvider;
    this.adobeTargetImplProvider = adobeTargetImplProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsRemoteConfigProvider = grsRemoteConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BffUseCaseImpl get() {
    // Java evaluates these arguments left to right, so adButlerUseCaseProvider is resolved first
    // and storeProvider last. If any get() throws, the later providers are not called, the
    // exception reaches the caller and no BffUseCaseImpl is built. Every call repeats all thirteen
    // lookups.
    return newInstance(adButlerUseCaseProvider.get(), bffLayerRepositoryProvider.get(), contentStackRepositoryProvider.get(), homeRemoteConfigProvider.get(), criteoConfigProvider.get(), brandFolderCdnRemoteConfigProvider.get(), adobeTargetImplProvider.get(), jsonProvider.get(), loggerProvider.get(), searchRemoteConfigProvider.get(), grsRemoteConfigProvider.get(), dataStorePrefManagerProvider.get(), storeProvider.get());
  }

  /**
   * Static entry point taking the providers in the constructor's order. All thirteen parameter
   * types differ, so swapping two arguments here or in newInstance fails to compile rather than
   * wiring a dependency into the wrong slot.
   */
  public static BffUseCaseImpl_Factory create(Provider<AdButlerUseCase> adButlerUseCaseProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<ContentstackRepository> contentStackRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AdobeTargetImpl> adobeTargetImplProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new BffUseCaseImpl_Factory(adButlerUseCaseProvider, bffLayerRepositoryProvider, contentStackRepositoryProvider, homeRemoteConfigProvider, criteoConfigProvider, brandFolderCdnRemoteConfigProvider, adobeTargetImplProvider, jsonProvider, loggerProvider, searchRemoteConfigProvider, grsRemoteConfigProvider, dataStorePrefManagerProvider, storeProvider);
  }

  /**
   * Builds the use case from values that are already resolved, bypassing the providers, so a
   * caller holding the instances can construct it directly. Arguments are passed through without
   * any check, in the order the BffUseCaseImpl constructor takes them.
   */
  public static BffUseCaseImpl newInstance(AdButlerUseCase adButlerUseCase,
      BffLayerRepository bffLayerRepository, ContentstackRepository contentstackRepository,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      CriteoRemoteConfigProvider criteoConfigProvider,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      AdobeTargetImpl adobeTargetImpl, Json json, Logger logger,
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      GrsRemoteConfigProvider grsRemoteConfigProvider,
      DataStorePrefManager dataStorePrefManager, Store<GlobalAppState> store) {
    return new BffUseCaseImpl(adButlerUseCase, bffLayerRepository, contentstackRepository, homeRemoteConfigProvider, criteoConfigProvider, brandFolderCdnRemoteConfigProvider, adobeTargetImpl, json, logger, searchRemoteConfigProvider, grsRemoteConfigProvider, dataStorePrefManager, store);
  }
}
