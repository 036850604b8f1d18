/*
 * Exposes KeyModule's key-set entry as a Dagger Factory of Boolean. One shared instance serves all
 * requests, and get boxes the value returned by KeyModule.provide.
 */
package com.eldalix.app.ui.whselector.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomeWarehouseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeWarehouseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Always true here, because KeyModule.provide returns a constant.
   */
  public static boolean provide() {
    return HomeWarehouseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built through class initialization on the first create call, with no locking needed.
   */
  private static final class InstanceHolder {
    static final HomeWarehouseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeWarehouseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
