/*
 * Supplies the key-set entry for WarehouseToolsViewModel. get() and the static provide() both
 * return the true value from KeyModule.provide, and create always returns one shared factory
 * instance.
 */
package com.eldalix.app.warehouse.warehousetools.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WarehouseToolsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseToolsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarehouseToolsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the shared instance until create is first called, relying on
   * class initialisation to create it only once.
   */
  private static final class InstanceHolder {
    static final WarehouseToolsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseToolsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
