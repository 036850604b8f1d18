/*
 * Exposes the Boolean returned by the view model key module's provide method as a Dagger Factory,
 * under the HiltViewModelMap.KeySet qualifier that collects view model keys. The factory holds no
 * state. create hands out one shared instance through a lazily initialized holder class, and get
 * simply forwards to the static provide.
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui;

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
public final class WarehouseDeliveryCodeSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarehouseDeliveryCodeSelectionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarehouseDeliveryCodeSelectionViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder defers creating the instance until create first touches it, and JVM class
  // initialization guarantees that creation happens once.
  private static final class InstanceHolder {
    static final WarehouseDeliveryCodeSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarehouseDeliveryCodeSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
