/*
 * Creates CakeOrderDateTimeUseCaseImpl for Dagger from a provider of OrderCakeRepository and a
 * provider of WarehouseOrderRepository. get resolves both providers and hands the values to
 * newInstance, which calls the constructor. No scope or qualifier is recorded, so every get call
 * returns a new use case instance.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.usecase;

import com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepository;
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

// FQN: com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCaseImpl_Factory
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CakeOrderDateTimeUseCaseImpl_Factory implements Factory<CakeOrderDateTimeUseCaseImpl> {
  /**
   * Resolved on each get call, so whether the repository is shared depends on how its own binding
   * is scoped.
   */
  private final Provider<OrderCakeRepository> cakeRepositoryProvider;

  private final Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider;

  public CakeOrderDateTimeUseCaseImpl_Factory(Provider<OrderCakeRepository> cakeRepositoryProvider,
      Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider) {
    this.cakeRepositoryProvider = cakeRepositoryProvider;
    this.warehouseOrderRepositoryProvider = warehouseOrderRepositoryProvider;
  }

  @Override
  public CakeOrderDateTimeUseCaseImpl get() {
    return newInstance(cakeRepositoryProvider.get(), warehouseOrderRepositoryProvider.get());
  }

  /**
   * Static shorthand for the constructor; it resolves nothing.
   */
  public static CakeOrderDateTimeUseCaseImpl_Factory create(
      Provider<OrderCakeRepository> cakeRepositoryProvider,
      Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider) {
    return new CakeOrderDateTimeUseCaseImpl_Factory(cakeRepositoryProvider, warehouseOrderRepositoryProvider);
  }

  /**
   * Builds the use case straight from resolved values, without going through providers.
   */
  public static CakeOrderDateTimeUseCaseImpl newInstance(OrderCakeRepository cakeRepository,
      WarehouseOrderRepository warehouseOrderRepository) {
    return new CakeOrderDateTimeUseCaseImpl(cakeRepository, warehouseOrderRepository);
  }
}
