/*
 * Wraps KeyModule.provide as a Factory of Boolean, so the graph can fetch the key-set marker for
 * CakeOrderViewModel. Both get and provide delegate to the module, and create hands out one shared
 * object.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CakeOrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built the first time create is called, and class loading makes sure
   * that happens only once without explicit locking.
   */
  private static final class InstanceHolder {
    static final CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
