/*
 * Creates IOHSearchHistoryRepositoryImpl objects from an IOHSearchHistoryDao provider and an
 * IOHConfigProvider provider. get() reads the DAO first, then the config provider, and passes both
 * to newInstance, which calls the constructor. create() wraps the two providers, and newInstance
 * takes objects the caller already holds.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository;

import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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

  /**
   * Returns a new repository on every call. The Singleton scope metadata is recorded for the graph
   * but is not enforced by this method.
   */
  @Override
  public IOHSearchHistoryRepositoryImpl get() {
    return newInstance(daoProvider.get(), iohConfigProvider.get());
  }

  public static IOHSearchHistoryRepositoryImpl_Factory create(
      Provider<IOHSearchHistoryDao> daoProvider,
      Provider<IOHConfigProvider> iohConfigProvider) {
    return new IOHSearchHistoryRepositoryImpl_Factory(daoProvider, iohConfigProvider);
  }

  public static IOHSearchHistoryRepositoryImpl newInstance(IOHSearchHistoryDao dao,
      IOHConfigProvider iohConfigProvider) {
    return new IOHSearchHistoryRepositoryImpl(dao, iohConfigProvider);
  }
}
