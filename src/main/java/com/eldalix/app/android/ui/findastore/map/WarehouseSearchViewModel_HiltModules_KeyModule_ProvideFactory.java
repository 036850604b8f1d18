/*
 * Dagger factory for the Boolean entry that places WarehouseSearchViewModel in Hilt's view model
 * key set, as the qualifier marks.
 */
package com.eldalix.app.android.ui.findastore.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class WarehouseSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result of provide into a Boolean on each call.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the key module, so the value comes from
   * WarehouseSearchViewModel_HiltModules.KeyModule.provide.
   */
  public static boolean provide() {
    return WarehouseSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class, so the single factory instance is created on the first create call and not
   * before.
   */
  private static final class InstanceHolder {
    static final WarehouseSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
