/*
 * Supplies the boolean from KeyModule.provide() as this view model's entry in Hilt's view-model
 * key set, per the qualifier metadata.
 */
package com.eldalix.app.android.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EnterToShoppingContextFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide() into a Boolean for Factory<Boolean>.
    return provide();
  }

  public static EnterToShoppingContextFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns one shared factory, created lazily and once by the JVM when the holder class
    // first loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterToShoppingContextFlowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EnterToShoppingContextFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterToShoppingContextFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
