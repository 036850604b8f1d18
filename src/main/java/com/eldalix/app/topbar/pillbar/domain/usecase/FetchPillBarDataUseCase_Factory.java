/*
 * Assembles FetchPillBarDataUseCase from a PillBarRepository and a GetCompleteUrlUseCase. Both are
 * drawn from their providers at get() time, so the use case receives a data source and the URL use
 * case together.
 */
package com.eldalix.app.topbar.pillbar.domain.usecase;

import com.eldalix.app.topbar.pillbar.data.repository.PillBarRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded, yet get() constructs a new use case on every call. Sharing one
 * instance depends on the component wrapping this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FetchPillBarDataUseCase_Factory implements Factory<FetchPillBarDataUseCase> {
  private final Provider<PillBarRepository> repositoryProvider;

  private final Provider<GetCompleteUrlUseCase> getCompleteUrlUseCaseProvider;

  public FetchPillBarDataUseCase_Factory(Provider<PillBarRepository> repositoryProvider,
      Provider<GetCompleteUrlUseCase> getCompleteUrlUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getCompleteUrlUseCaseProvider = getCompleteUrlUseCaseProvider;
  }

  @Override
  public FetchPillBarDataUseCase get() {
    return newInstance(repositoryProvider.get(), getCompleteUrlUseCaseProvider.get());
  }

  public static FetchPillBarDataUseCase_Factory create(
      Provider<PillBarRepository> repositoryProvider,
      Provider<GetCompleteUrlUseCase> getCompleteUrlUseCaseProvider) {
    return new FetchPillBarDataUseCase_Factory(repositoryProvider, getCompleteUrlUseCaseProvider);
  }

  /**
   * Static path that takes both dependencies already resolved. The argument order must match the
   * constructor: repository first, then the URL use case.
   */
  public static FetchPillBarDataUseCase newInstance(PillBarRepository repository,
      GetCompleteUrlUseCase getCompleteUrlUseCase) {
    return new FetchPillBarDataUseCase(repository, getCompleteUrlUseCase);
  }
}
