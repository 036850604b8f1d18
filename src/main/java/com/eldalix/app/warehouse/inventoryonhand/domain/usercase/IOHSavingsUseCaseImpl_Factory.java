/*
 * Produces IOHSavingsUseCaseImpl objects from a BFFSavingsRepository provider and a
 * WarehouseIOHUtil provider. get resolves both providers, repository first, and passes the results
 * to newInstance, which calls the use case constructor. create is a static alternative to the
 * constructor. No scope is recorded, so each get builds a separate use case.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase;

import com.eldalix.app.warehouse.inventoryonhand.data.repository.savings.BFFSavingsRepository;
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IOHSavingsUseCaseImpl_Factory implements Factory<IOHSavingsUseCaseImpl> {
  private final Provider<BFFSavingsRepository> bffSavingsRepositoryProvider;

  private final Provider<WarehouseIOHUtil> warehouseIOHUtilProvider;

  public IOHSavingsUseCaseImpl_Factory(Provider<BFFSavingsRepository> bffSavingsRepositoryProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider) {
    // The providers are stored without null checks, so a null provider fails only when get is
    // called.
    this.bffSavingsRepositoryProvider = bffSavingsRepositoryProvider;
    this.warehouseIOHUtilProvider = warehouseIOHUtilProvider;
  }

  @Override
  public IOHSavingsUseCaseImpl get() {
    return newInstance(bffSavingsRepositoryProvider.get(), warehouseIOHUtilProvider.get());
  }

  public static IOHSavingsUseCaseImpl_Factory create(
      Provider<BFFSavingsRepository> bffSavingsRepositoryProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider) {
    return new IOHSavingsUseCaseImpl_Factory(bffSavingsRepositoryProvider, warehouseIOHUtilProvider);
  }

  public static IOHSavingsUseCaseImpl newInstance(BFFSavingsRepository bffSavingsRepository,
      WarehouseIOHUtil warehouseIOHUtil) {
    return new IOHSavingsUseCaseImpl(bffSavingsRepository, warehouseIOHUtil);
  }
}
