/*
 * Builds AdButlerUseCaseImpl objects for Dagger from three dependencies: a home remote config
 * provider, a BFF layer repository and an AdButler repository. The constructor only stores the
 * three providers, so nothing is created until get() runs. get() draws one value from each
 * provider and passes them to newInstance, which calls the use case constructor with the arguments
 * in the same order.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.sdui.bff.AdButlerRepository;
import com.eldalix.app.sdui.bff.BffLayerRepository;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdButlerUseCaseImpl_Factory implements Factory<AdButlerUseCaseImpl> {
  /**
   * Stored unresolved, so each get() call asks the provider again; whether the same config object
   * comes back each time depends on how that binding is scoped.
   */
  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<BffLayerRepository> bffLayerRepositoryProvider;

  private final Provider<AdButlerRepository> adButlerRepositoryProvider;

  public AdButlerUseCaseImpl_Factory(Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<AdButlerRepository> adButlerRepositoryProvider) {
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.bffLayerRepositoryProvider = bffLayerRepositoryProvider;
    this.adButlerRepositoryProvider = adButlerRepositoryProvider;
  }

  @Override
  public AdButlerUseCaseImpl get() {
    // Queries the providers in constructor order (home config, BFF repository, AdButler
    // repository), and every call builds a new use case object.
    return newInstance(homeRemoteConfigProvider.get(), bffLayerRepositoryProvider.get(), adButlerRepositoryProvider.get());
  }

  public static AdButlerUseCaseImpl_Factory create(
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<BffLayerRepository> bffLayerRepositoryProvider,
      Provider<AdButlerRepository> adButlerRepositoryProvider) {
    return new AdButlerUseCaseImpl_Factory(homeRemoteConfigProvider, bffLayerRepositoryProvider, adButlerRepositoryProvider);
  }

  /**
   * Builds the use case directly from dependencies already in hand, bypassing providers, with the
   * same argument order as get().
   */
  public static AdButlerUseCaseImpl newInstance(HomeRemoteConfigProvider homeRemoteConfigProvider,
      BffLayerRepository bffLayerRepository, AdButlerRepository adButlerRepository) {
    return new AdButlerUseCaseImpl(homeRemoteConfigProvider, bffLayerRepository, adButlerRepository);
  }
}
