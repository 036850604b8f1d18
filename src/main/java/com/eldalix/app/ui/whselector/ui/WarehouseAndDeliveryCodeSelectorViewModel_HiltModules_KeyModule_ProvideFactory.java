/*
 * Wraps the key-set contribution for WarehouseAndDeliveryCodeSelectorViewModel as a Dagger Factory
 * of Boolean. Every create returns one shared instance, and get boxes whatever that view model's
 * KeyModule.provide returns.
 */
package com.eldalix.app.ui.whselector.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WarehouseAndDeliveryCodeSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseAndDeliveryCodeSelectorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarehouseAndDeliveryCodeSelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is built when create first loads it, and the JVM's class initialization
   * guarantees a single instance across threads.
   */
  private static final class InstanceHolder {
    static final WarehouseAndDeliveryCodeSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseAndDeliveryCodeSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
