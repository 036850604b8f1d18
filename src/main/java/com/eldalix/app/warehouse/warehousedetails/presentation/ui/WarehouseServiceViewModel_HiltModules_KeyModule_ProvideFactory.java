/*
 * Exposes KeyModule.provide to Dagger as a Boolean factory under the HiltViewModelMap.KeySet
 * qualifier. create returns one shared instance, and get returns the boxed result of provide.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to KeyModule.provide, which always returns true. The key-set entry therefore only
  // marks that the view model key is present.
  public static boolean provide() {
    return WarehouseServiceViewModel_HiltModules.KeyModule.provide();
  }

  // The holder builds the single factory instance lazily, the first time create reads it.
  private static final class InstanceHolder {
    static final WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
