/*
 * Builds CookieOrderUseCaseImpl from four providers: the IOH config provider, the warehouse order
 * repository, the warehouse order config provider and the shared membership service.
 * CookieOrderModule binds CookieOrderUseCase to this implementation, so a request for the use case
 * is served through this factory. create wraps the providers. get fetches one value from each
 * provider on every call, in constructor order. newInstance runs the constructor with values
 * already in hand.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.usecase;

import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository;
import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for [CookieOrderUseCaseImpl].
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CookieOrderUseCaseImpl_Factory implements Factory<CookieOrderUseCaseImpl> {
  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider;

  private final Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  public CookieOrderUseCaseImpl_Factory(Provider<IOHConfigProvider> iohConfigProvider,
      Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider,
      Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    this.iohConfigProvider = iohConfigProvider;
    this.warehouseOrderRepositoryProvider = warehouseOrderRepositoryProvider;
    this.warehouseOrderConfigProvider = warehouseOrderConfigProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
  }

  @Override
  public CookieOrderUseCaseImpl get() {
    // No object is kept, so each call makes a new use case and asks all four providers again. How
    // long the repository and the services live depends on their own bindings.
    return newInstance(iohConfigProvider.get(), warehouseOrderRepositoryProvider.get(), warehouseOrderConfigProvider.get(), sharedMembershipServiceProvider.get());
  }

  public static CookieOrderUseCaseImpl_Factory create(
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider,
      Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    return new CookieOrderUseCaseImpl_Factory(iohConfigProvider, warehouseOrderRepositoryProvider, warehouseOrderConfigProvider, sharedMembershipServiceProvider);
  }

  /**
   * The argument order must match the CookieOrderUseCaseImpl constructor. Swapping the two config
   * providers would not compile, because their types differ.
   */
  public static CookieOrderUseCaseImpl newInstance(IOHConfigProvider iohConfigProvider,
      WarehouseOrderRepository warehouseOrderRepository,
      WarehouseOrderConfigProvider warehouseOrderConfigProvider,
      SharedMembershipService sharedMembershipService) {
    return new CookieOrderUseCaseImpl(iohConfigProvider, warehouseOrderRepository, warehouseOrderConfigProvider, sharedMembershipService);
  }
}
