/*
 * Builds CakeOrderUseCaseImpl objects for Dagger from four providers fixed at construction.
 * create() and the constructor take them in one order, and get() resolves each and feeds them to
 * newInstance(). newInstance() then passes them straight to the CakeOrderUseCaseImpl constructor
 * in that same order.
 */
package com.eldalix.app.warehouse.cakeorder.domain.usecase;

import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepository;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CakeOrderUseCaseImpl_Factory implements Factory<CakeOrderUseCaseImpl> {
  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<OrderCakeRepository> cakeRepositoryProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  /**
   * All four parameters have different generic types, so a provider passed in the wrong slot fails
   * to compile instead of silently mixing up dependencies.
   */
  public CakeOrderUseCaseImpl_Factory(Provider<IOHConfigProvider> iohConfigProvider,
      Provider<OrderCakeRepository> cakeRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.iohConfigProvider = iohConfigProvider;
    this.cakeRepositoryProvider = cakeRepositoryProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public CakeOrderUseCaseImpl get() {
    // Each call resolves all four providers in parameter order and returns a new object, and
    // nothing is cached between calls.
    return newInstance(iohConfigProvider.get(), cakeRepositoryProvider.get(), dataStorePrefProvider.get(), dataStorePrefManagerProvider.get());
  }

  public static CakeOrderUseCaseImpl_Factory create(Provider<IOHConfigProvider> iohConfigProvider,
      Provider<OrderCakeRepository> cakeRepositoryProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new CakeOrderUseCaseImpl_Factory(iohConfigProvider, cakeRepositoryProvider, dataStorePrefProvider, dataStorePrefManagerProvider);
  }

  /**
   * Lets callers build the use case from values they already have, bypassing the providers
   * entirely.
   */
  public static CakeOrderUseCaseImpl newInstance(IOHConfigProvider iohConfigProvider,
      OrderCakeRepository cakeRepository, DataStorePref dataStorePref,
      DataStorePrefManager dataStorePrefManager) {
    return new CakeOrderUseCaseImpl(iohConfigProvider, cakeRepository, dataStorePref, dataStorePrefManager);
  }
}
