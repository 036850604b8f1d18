/*
 * Dagger factory that builds IOHSavingsUseCaseImpl from a provider of its single dependency, the
 * BFF savings repository.
 */
package com.eldalix.app.warehouse.warehousesavings.domain.usecase;

import com.eldalix.app.warehouse.warehousesavings.data.repository.BFFSavingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IOHSavingsUseCaseImpl_Factory implements Factory<IOHSavingsUseCaseImpl> {
  private final Provider<BFFSavingsRepository> bffSavingsRepositoryProvider;

  public IOHSavingsUseCaseImpl_Factory(Provider<BFFSavingsRepository> bffSavingsRepositoryProvider) {
    this.bffSavingsRepositoryProvider = bffSavingsRepositoryProvider;
  }

  @Override
  public IOHSavingsUseCaseImpl get() {
    // The empty @ScopeMetadata means nothing is cached here, so every call builds a new use case
    // around whatever the repository provider returns.
    return newInstance(bffSavingsRepositoryProvider.get());
  }

  public static IOHSavingsUseCaseImpl_Factory create(
      Provider<BFFSavingsRepository> bffSavingsRepositoryProvider) {
    return new IOHSavingsUseCaseImpl_Factory(bffSavingsRepositoryProvider);
  }

  /**
   * Lets component code or tests build the use case directly from a repository, without going
   * through a provider.
   */
  public static IOHSavingsUseCaseImpl newInstance(BFFSavingsRepository bffSavingsRepository) {
    return new IOHSavingsUseCaseImpl(bffSavingsRepository);
  }
}
