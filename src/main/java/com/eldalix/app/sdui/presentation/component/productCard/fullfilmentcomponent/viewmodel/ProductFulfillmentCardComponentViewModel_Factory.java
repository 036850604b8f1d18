/*
 * Creates ProductFulfillmentCardComponentViewModel instances for Dagger. The factory holds a
 * provider of WarehouseConfigHandler and resolves it on each get(). Callers can obtain the factory
 * through create() or build a view model directly with newInstance().
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel;

import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductFulfillmentCardComponentViewModel_Factory implements Factory<ProductFulfillmentCardComponentViewModel> {
  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  public ProductFulfillmentCardComponentViewModel_Factory(
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider) {
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
  }

  @Override
  public ProductFulfillmentCardComponentViewModel get() {
    // The provider is queried on every call, so each get() yields a new view model built with
    // whatever handler the provider returns at that moment.
    return newInstance(warehouseConfigHandlerProvider.get());
  }

  public static ProductFulfillmentCardComponentViewModel_Factory create(
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider) {
    return new ProductFulfillmentCardComponentViewModel_Factory(warehouseConfigHandlerProvider);
  }

  // The only place the constructor is invoked; get() delegates here.
  public static ProductFulfillmentCardComponentViewModel newInstance(
      WarehouseConfigHandler warehouseConfigHandler) {
    return new ProductFulfillmentCardComponentViewModel(warehouseConfigHandler);
  }
}
