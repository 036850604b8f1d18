/*
 * Assembles FetchPillBarDataUseCase from a PillBarRepository and a GetCompleteUrlUseCase. Both are
 * interfaces, so the concrete types come from whatever the graph binds to them, for example
 * PillBarRepositoryImpl through PillBarModule. get() resolves the repository provider first, then
 * the URL use case provider, and hands both to newInstance.
 */
package com.eldalix.app.navheader.pillbar.domain.usecase;

import com.eldalix.app.navheader.pillbar.data.repository.PillBarRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata; this factory keeps no cache, and each get()
 * returns a new use case.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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

  public static FetchPillBarDataUseCase newInstance(PillBarRepository repository,
      GetCompleteUrlUseCase getCompleteUrlUseCase) {
    return new FetchPillBarDataUseCase(repository, getCompleteUrlUseCase);
  }
}
