/*
 * Builds IOHSearchHistoryUseCaseImpl objects from an IOH configuration provider and a
 * search-history repository provider. Each get resolves both, configuration first, and passes them
 * to newInstance, which runs the use case constructor. The Singleton scope appears only as
 * metadata, and the factory keeps no reference to what it returns, so having one instance requires
 * the holder to cache the result.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase;

import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHSearchHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IOHSearchHistoryUseCaseImpl_Factory implements Factory<IOHSearchHistoryUseCaseImpl> {
  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<IOHSearchHistoryRepository> iohSearchHistoryRepositoryProvider;

  public IOHSearchHistoryUseCaseImpl_Factory(Provider<IOHConfigProvider> iohConfigProvider,
      Provider<IOHSearchHistoryRepository> iohSearchHistoryRepositoryProvider) {
    this.iohConfigProvider = iohConfigProvider;
    this.iohSearchHistoryRepositoryProvider = iohSearchHistoryRepositoryProvider;
  }

  @Override
  public IOHSearchHistoryUseCaseImpl get() {
    return newInstance(iohConfigProvider.get(), iohSearchHistoryRepositoryProvider.get());
  }

  public static IOHSearchHistoryUseCaseImpl_Factory create(
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<IOHSearchHistoryRepository> iohSearchHistoryRepositoryProvider) {
    return new IOHSearchHistoryUseCaseImpl_Factory(iohConfigProvider, iohSearchHistoryRepositoryProvider);
  }

  /**
   * Takes the configuration before the repository, the same order as the constructor and create;
   * all three simply pass their arguments on without validation.
   */
  public static IOHSearchHistoryUseCaseImpl newInstance(IOHConfigProvider iohConfigProvider,
      IOHSearchHistoryRepository iohSearchHistoryRepository) {
    return new IOHSearchHistoryUseCaseImpl(iohConfigProvider, iohSearchHistoryRepository);
  }
}
