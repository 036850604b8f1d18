/*
 * Builds DmcWalletUseCaseImpl for the dependency graph, pulling its local repository, remote
 * repository, message utilities and token provider from injected providers. The repository
 * interfaces resolve through the bindings in DmcViewModule. The Singleton scope recorded on the
 * class lets the component keep one result instead of building a new one on every get().
 */
package com.eldalix.app.dmc.domain;

import com.eldalix.app.dmc.repository.local.data.DmcWalletLocalRepository;
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepository;
import com.eldalix.app.dmc.utils.BlankUtilTokenProvider;
import com.eldalix.app.dmc.utils.DmcMessageUtils;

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
public final class DmcWalletUseCaseImpl_Factory implements Factory<DmcWalletUseCaseImpl> {
  // Providers are held instead of instances, so nothing is resolved until get() runs, and
  // constructing the factory builds no dependency.
  private final Provider<DmcWalletLocalRepository> dmcWalletLocalRepositoryProvider;

  private final Provider<DmcWalletRemoteRepository> dmcWalletRemoteRepositoryProvider;

  private final Provider<DmcMessageUtils> messageUtilsProvider;

  private final Provider<BlankUtilTokenProvider> blankUtilTokenProvider;

  public DmcWalletUseCaseImpl_Factory(
      Provider<DmcWalletLocalRepository> dmcWalletLocalRepositoryProvider,
      Provider<DmcWalletRemoteRepository> dmcWalletRemoteRepositoryProvider,
      Provider<DmcMessageUtils> messageUtilsProvider,
      Provider<BlankUtilTokenProvider> blankUtilTokenProvider) {
    this.dmcWalletLocalRepositoryProvider = dmcWalletLocalRepositoryProvider;
    this.dmcWalletRemoteRepositoryProvider = dmcWalletRemoteRepositoryProvider;
    this.messageUtilsProvider = messageUtilsProvider;
    this.blankUtilTokenProvider = blankUtilTokenProvider;
  }

  @Override
  public DmcWalletUseCaseImpl get() {
    // Each call asks all four providers again and constructs a fresh object; the argument order
    // must match DmcWalletUseCaseImpl's constructor.
    return newInstance(dmcWalletLocalRepositoryProvider.get(), dmcWalletRemoteRepositoryProvider.get(), messageUtilsProvider.get(), blankUtilTokenProvider.get());
  }

  // Static entry point that only wraps the providers and performs no lookups.
  public static DmcWalletUseCaseImpl_Factory create(
      Provider<DmcWalletLocalRepository> dmcWalletLocalRepositoryProvider,
      Provider<DmcWalletRemoteRepository> dmcWalletRemoteRepositoryProvider,
      Provider<DmcMessageUtils> messageUtilsProvider,
      Provider<BlankUtilTokenProvider> blankUtilTokenProvider) {
    return new DmcWalletUseCaseImpl_Factory(dmcWalletLocalRepositoryProvider, dmcWalletRemoteRepositoryProvider, messageUtilsProvider, blankUtilTokenProvider);
  }

  // Lets callers that already hold the four dependencies build the use case directly, bypassing
  // the providers.
  public static DmcWalletUseCaseImpl newInstance(
      DmcWalletLocalRepository dmcWalletLocalRepository,
      DmcWalletRemoteRepository dmcWalletRemoteRepository, DmcMessageUtils messageUtils,
      BlankUtilTokenProvider blankUtilTokenProvider) {
    return new DmcWalletUseCaseImpl(dmcWalletLocalRepository, dmcWalletRemoteRepository, messageUtils, blankUtilTokenProvider);
  }
}
