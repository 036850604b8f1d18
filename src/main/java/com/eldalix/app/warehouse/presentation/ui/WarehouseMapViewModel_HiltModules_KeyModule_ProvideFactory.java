/*
 * Supplies the string key under which Hilt records WarehouseMapViewModel in its set of view model
 * keys, the set tagged by the HiltViewModelMap.KeySet qualifier. The factory holds no state, so
 * one shared instance serves every caller.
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
public final class WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException if the key module returns null, so a missing key fails here at
   * lookup.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WarehouseMapViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
