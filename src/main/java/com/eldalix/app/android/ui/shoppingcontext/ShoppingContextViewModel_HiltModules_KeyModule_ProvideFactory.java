/*
 * Supplies the Boolean that Hilt's view model key set records for ShoppingContextViewModel,
 * delegating to KeyModule.provide(). The factory keeps no state, so create() always returns one
 * shared instance from the holder class, which the JVM initializes on first use.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class ShoppingContextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingContextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingContextViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created lazily and thread-safely when create() first touches this
   * class.
   */
  private static final class InstanceHolder {
    static final ShoppingContextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingContextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
