/*
 * Singleton Dagger factory for the Boolean that enters HideHeaderFooterViewModel into Hilt's
 * view-model key set, as the qualifier shows; the value comes from the KeyModule's provide().
 */
package com.eldalix.app.android.ui.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HideHeaderFooterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result from provide().
    return provide();
  }

  public static HideHeaderFooterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HideHeaderFooterViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE on the first create() call, thread-safe through class
   * initialisation, and every later call returns that same object.
   */
  private static final class InstanceHolder {
    static final HideHeaderFooterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HideHeaderFooterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
