/*
 * Provides the Boolean entry for ShoppingContextBottomNavigationViewModel in the
 * HiltViewModelMap.KeySet set. get() boxes whatever provide() returns, and provide() only forwards
 * to ShoppingContextBottomNavigationViewModel_HiltModules.KeyModule.provide(). The factory has no
 * fields, so create() hands out a single instance from the nested holder. The holder's static
 * field is initialized once, on first use, under the JVM's class initialization lock.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "cast",
    "RedundantCast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ShoppingContextBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingContextBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingContextBottomNavigationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShoppingContextBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingContextBottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
