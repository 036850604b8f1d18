/*
 * Dagger factory for IOHSearchHistoryRepositoryImpl, which pairs the search history DAO with the
 * IOH config provider. get() reads both providers and constructs a new repository each time. The
 * Singleton scope metadata means the component is expected to keep a single instance. The config
 * dependency is the same IOHConfigProvider interface that the other repository factories here
 * receive.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IOHSearchHistoryRepositoryImpl_Factory implements Factory<IOHSearchHistoryRepositoryImpl> {
  private final Provider<IOHSearchHistoryDao> daoProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  public IOHSearchHistoryRepositoryImpl_Factory(Provider<IOHSearchHistoryDao> daoProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    this.daoProvider = daoProvider;
    this.iohConfigProvider = iohConfigProvider;
  }

  @Override
  public IOHSearchHistoryRepositoryImpl get() {
    // The DAO comes first and the config second, matching the constructor's parameter order.
    return newInstance(daoProvider.get(), iohConfigProvider.get());
  }

  public static IOHSearchHistoryRepositoryImpl_Factory create(
      Provider<IOHSearchHistoryDao> daoProvider, Provider<IOHConfigProvider> iohConfigProvider) {
    return new IOHSearchHistoryRepositoryImpl_Factory(daoProvider, iohConfigProvider);
  }

  public static IOHSearchHistoryRepositoryImpl newInstance(IOHSearchHistoryDao dao,
      IOHConfigProvider iohConfigProvider) {
    return new IOHSearchHistoryRepositoryImpl(dao, iohConfigProvider);
  }
}
