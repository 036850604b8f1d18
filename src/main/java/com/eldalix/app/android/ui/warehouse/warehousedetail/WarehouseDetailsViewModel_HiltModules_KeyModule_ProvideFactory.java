/*
 * Supplies the Boolean bound under the view-model key-set qualifier by delegating to
 * KeyModule.provide(). create always returns one shared instance, built lazily when InstanceHolder
 * is first loaded, because the factory has no state.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarehouseDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WarehouseDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
