/*
 * Supplies the string key that registers WarehouseServiceViewModel in Hilt's set of view model
 * keys, tagged by the HiltViewModelMap.KeySet qualifier; get simply delegates to provide.
 */
package com.eldalix.app.warehouse.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WarehouseServiceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder class once, when create first touches it, so every create call
   * returns the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
