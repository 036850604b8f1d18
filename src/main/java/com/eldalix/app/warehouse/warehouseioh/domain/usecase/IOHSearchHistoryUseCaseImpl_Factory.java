/*
 * Builds IOHSearchHistoryUseCaseImpl objects for Dagger from a config provider and a
 * search-history repository. create only stores both providers, and get() resolves them and passes
 * them through newInstance to the constructor. The scope metadata records javax.inject.Singleton,
 * so the component keeps the one shared instance while this factory makes a new object on every
 * get().
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase;

import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHSearchHistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // The order is config provider, then repository; the two providers have different types, so
    // swapping them would fail to compile rather than mix them up.
    return newInstance(iohConfigProvider.get(), iohSearchHistoryRepositoryProvider.get());
  }

  public static IOHSearchHistoryUseCaseImpl_Factory create(
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<IOHSearchHistoryRepository> iohSearchHistoryRepositoryProvider) {
    return new IOHSearchHistoryUseCaseImpl_Factory(iohConfigProvider, iohSearchHistoryRepositoryProvider);
  }

  public static IOHSearchHistoryUseCaseImpl newInstance(IOHConfigProvider iohConfigProvider,
      IOHSearchHistoryRepository iohSearchHistoryRepository) {
    return new IOHSearchHistoryUseCaseImpl(iohConfigProvider, iohSearchHistoryRepository);
  }
}
