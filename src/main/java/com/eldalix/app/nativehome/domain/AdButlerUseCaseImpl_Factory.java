/*
 * Builds AdButlerUseCaseImpl from a ContentStackRepository and the sdui-package AdButlerUseCase.
 * Two AdButlerUseCase types are in play: the class being built implements this package's
 * interface, while its second dependency is the sdui one, which is why that type is written fully
 * qualified. The empty scope metadata marks the class unscoped, so every get() re-queries both
 * providers and returns a new instance.
 */
package com.eldalix.app.nativehome.domain;

import com.eldalix.app.nativehome.data.repository.ContentStackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdButlerUseCaseImpl_Factory implements Factory<AdButlerUseCaseImpl> {
  private final Provider<ContentStackRepository> contentstackRepositoryProvider;

  /**
   * Fully qualified to keep it apart from the interface of the same name in this package.
   * Importing the wrong one would inject a different contract.
   */
  private final Provider<com.eldalix.app.sdui.domain.usecase.AdButlerUseCase> sdUiAdButlerUseCaseProvider;

  public AdButlerUseCaseImpl_Factory(Provider<ContentStackRepository> contentstackRepositoryProvider,
      Provider<com.eldalix.app.sdui.domain.usecase.AdButlerUseCase> sdUiAdButlerUseCaseProvider) {
    this.contentstackRepositoryProvider = contentstackRepositoryProvider;
    this.sdUiAdButlerUseCaseProvider = sdUiAdButlerUseCaseProvider;
  }

  @Override
  public AdButlerUseCaseImpl get() {
    return newInstance(contentstackRepositoryProvider.get(), sdUiAdButlerUseCaseProvider.get());
  }

  public static AdButlerUseCaseImpl_Factory create(
      Provider<ContentStackRepository> contentstackRepositoryProvider,
      Provider<com.eldalix.app.sdui.domain.usecase.AdButlerUseCase> sdUiAdButlerUseCaseProvider) {
    return new AdButlerUseCaseImpl_Factory(contentstackRepositoryProvider, sdUiAdButlerUseCaseProvider);
  }

  /**
   * Builds the use case directly from resolved values, with the same argument order as the
   * constructor.
   */
  public static AdButlerUseCaseImpl newInstance(ContentStackRepository contentstackRepository,
      com.eldalix.app.sdui.domain.usecase.AdButlerUseCase sdUiAdButlerUseCase) {
    return new AdButlerUseCaseImpl(contentstackRepository, sdUiAdButlerUseCase);
  }
}
