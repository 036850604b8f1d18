/*
 * Supplies one String to Hilt's view-model key set. Both get() and the static provide() return the
 * value from the nested KeyModule's provide(), and create() hands out a single, lazily built
 * factory.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws an exception instead of passing a null key on to the key set.
    return Preconditions.checkNotNullFromProvides(CakeOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CakeOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
