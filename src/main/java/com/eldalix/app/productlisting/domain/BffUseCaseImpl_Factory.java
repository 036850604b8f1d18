/*
 * Builds BffUseCaseImpl instances for Dagger. The constructor keeps one Provider for each of
 * thirteen dependencies, and get() resolves them in a fixed order and hands them to newInstance,
 * which calls the BffUseCaseImpl constructor. create is the static entry the Dagger component uses
 * to build this factory from its providers, and newInstance also lets code build the use case from
 * instances it already has. The empty @ScopeMetadata means this factory caches nothing, so each
 * get() yields a new BffUseCaseImpl.
 */
package com.eldalix.app.productlisting.domain;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BffUseCaseImpl_Factory implements Factory<BffUseCaseImpl> {
  // Each Provider is only resolved inside get(), so building the factory creates none of these
  // dependencies.
  private final Provider<AdButlerUseCase> adButlerUseCaseProvider;

  private final Provider<BffLayerRepository> bffLayerRepositoryProvider;

  private final Provider<ContentstackRepository> contentStackRepositoryProvider;

  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<CriteoRemoteConfigProvider> criteoConfigProvider;

  private final Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider;

  private final Provider<AdobeTargetImpl> adobeTargetImplProvider;

  // The Json instance comes from whatever binding supplies Json in the graph; this factory adds no
  // configuration of its own.
  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider;

  // Requested with its full generic type, so only a binding for Store<GlobalAppState> satisfies
  // it, not a raw Store or a Store of another state type.
  private final Provider<Store<GlobalAppState>> storeProvider;

  // Stores each provider exactly as given, with no null checks; a null provider only shows up as a
  // NullPointerException on the first get().
  public BffUseCaseImpl_Factory(Provider<AdButlerUseCase> adButlerUseCaseProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<ContentstackRepository> contentStackRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AdobeTargetImpl> adobeTargetImplProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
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
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.grsRemoteConfigProvider = grsRemoteConfigProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BffUseCaseImpl get() {
    // Calls every Provider.get() on each invocation, in constructor-parameter order. Whether those
    // calls return shared or new dependency objects depends on each dependency's own scope. If any
    // provider throws, no BffUseCaseImpl is built.
    return newInstance(adButlerUseCaseProvider.get(), bffLayerRepositoryProvider.get(), contentStackRepositoryProvider.get(), homeRemoteConfigProvider.get(), criteoConfigProvider.get(), brandFolderCdnRemoteConfigProvider.get(), adobeTargetImplProvider.get(), jsonProvider.get(), loggerProvider.get(), dataStorePrefManagerProvider.get(), searchRemoteConfigProvider.get(), grsRemoteConfigProvider.get(), storeProvider.get());
  }

  // Argument order mirrors the constructor. Every argument has a distinct type, so a swapped pair
  // fails type checking instead of quietly wiring the wrong dependency.
  public static BffUseCaseImpl_Factory create(
      Provider<AdButlerUseCase> adButlerUseCaseProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<ContentstackRepository> contentStackRepositoryProvider,
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<CriteoRemoteConfigProvider> criteoConfigProvider,
      Provider<BrandFolderCdnRemoteConfigProvider> brandFolderCdnRemoteConfigProvider,
      Provider<AdobeTargetImpl> adobeTargetImplProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<GrsRemoteConfigProvider> grsRemoteConfigProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new BffUseCaseImpl_Factory(adButlerUseCaseProvider, bffLayerRepositoryProvider, contentStackRepositoryProvider, homeRemoteConfigProvider, criteoConfigProvider, brandFolderCdnRemoteConfigProvider, adobeTargetImplProvider, jsonProvider, loggerProvider, dataStorePrefManagerProvider, searchRemoteConfigProvider, grsRemoteConfigProvider, storeProvider);
  }

  // Skips the providers entirely, so callers can pass concrete instances. The short names abuc and
  // manager stand for the AdButlerUseCase and DataStorePrefManager positions; all parameters line
  // up by position with the fields above.
  public static BffUseCaseImpl newInstance(AdButlerUseCase abuc, BffLayerRepository repository,
      ContentstackRepository contentstackRepository,
      HomeRemoteConfigProvider homeRemoteConfigProvider,
      CriteoRemoteConfigProvider criteoConfigProvider,
      BrandFolderCdnRemoteConfigProvider brandFolderCdnRemoteConfigProvider,
      AdobeTargetImpl adobeTargetImpl, Json json, Logger logger, DataStorePrefManager manager,
      SearchRemoteConfigProvider searchRemoteConfigProvider,
      GrsRemoteConfigProvider grsRemoteConfigProvider, Store<GlobalAppState> store) {
    return new BffUseCaseImpl(abuc, repository, contentstackRepository, homeRemoteConfigProvider, criteoConfigProvider, brandFolderCdnRemoteConfigProvider, adobeTargetImpl, json, logger, manager, searchRemoteConfigProvider, grsRemoteConfigProvider, store);
  }
}
