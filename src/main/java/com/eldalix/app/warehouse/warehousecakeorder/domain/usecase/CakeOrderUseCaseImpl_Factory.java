/*
 * Creates CakeOrderUseCaseImpl for Dagger from seven providers, one for each constructor argument:
 * configuration sources, the cake repository, feature flags, the warehouse order repository, a
 * warehouse utility and the membership service. create stores the providers, get resolves all
 * seven and passes them to newInstance, and newInstance calls the constructor in the same order.
 * No scope is recorded, so the factory builds a new use case on every get call. Each dependency
 * keeps whatever scope its own binding has.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.usecase;

import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepository;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository;
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil;
import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

// FQN: com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCaseImpl_Factory
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CakeOrderUseCaseImpl_Factory implements Factory<CakeOrderUseCaseImpl> {
  /**
   * The repository factory takes the same dependency type, so both read from whichever
   * IOHConfigProvider the component binds.
   */
  private final Provider<IOHConfigProvider> iohConfigProvider;

  /**
   * Resolved through the OrderCakeRepository interface, which CakeOrderModule binds to
   * OrderCakeRepositoryImpl, so the use case receives the repository built by that factory.
   */
  private final Provider<OrderCakeRepository> cakeRepositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider;

  private final Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider;

  private final Provider<WarehouseUtil> warehouseUtilProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  /**
   * Only stores the providers; resolving them here would build dependencies before any use case is
   * needed.
   */
  public CakeOrderUseCaseImpl_Factory(Provider<IOHConfigProvider> iohConfigProvider,
      Provider<OrderCakeRepository> cakeRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider,
      Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider,
      Provider<WarehouseUtil> warehouseUtilProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    this.iohConfigProvider = iohConfigProvider;
    this.cakeRepositoryProvider = cakeRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.warehouseOrderRepositoryProvider = warehouseOrderRepositoryProvider;
    this.warehouseOrderConfigProvider = warehouseOrderConfigProvider;
    this.warehouseUtilProvider = warehouseUtilProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
  }

  @Override
  public CakeOrderUseCaseImpl get() {
    // Each provider's get runs once per call, in the constructor's parameter order. Changing the
    // constructor's signature means updating this line, create and newInstance together.
    return newInstance(iohConfigProvider.get(), cakeRepositoryProvider.get(), featureFlagProvider.get(), warehouseOrderRepositoryProvider.get(), warehouseOrderConfigProvider.get(), warehouseUtilProvider.get(), sharedMembershipServiceProvider.get());
  }

  public static CakeOrderUseCaseImpl_Factory create(
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<OrderCakeRepository> cakeRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<WarehouseOrderRepository> warehouseOrderRepositoryProvider,
      Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider,
      Provider<WarehouseUtil> warehouseUtilProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    return new CakeOrderUseCaseImpl_Factory(iohConfigProvider, cakeRepositoryProvider, featureFlagProvider, warehouseOrderRepositoryProvider, warehouseOrderConfigProvider, warehouseUtilProvider, sharedMembershipServiceProvider);
  }

  /**
   * Bypasses providers and scoping, building the use case from values the caller already holds.
   */
  public static CakeOrderUseCaseImpl newInstance(IOHConfigProvider iohConfigProvider,
      OrderCakeRepository cakeRepository, FeatureFlag featureFlag,
      WarehouseOrderRepository warehouseOrderRepository,
      WarehouseOrderConfigProvider warehouseOrderConfigProvider, WarehouseUtil warehouseUtil,
      SharedMembershipService sharedMembershipService) {
    return new CakeOrderUseCaseImpl(iohConfigProvider, cakeRepository, featureFlag, warehouseOrderRepository, warehouseOrderConfigProvider, warehouseUtil, sharedMembershipService);
  }
}
