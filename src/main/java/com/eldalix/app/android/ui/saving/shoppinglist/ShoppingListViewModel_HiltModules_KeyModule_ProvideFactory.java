/*
 * Factory returning the Boolean that KeyModule.provide supplies for ShoppingListViewModel's entry
 * in the HiltViewModelMap key set. It holds no state, so a single lazily created instance is
 * reused.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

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
public final class ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates entirely to KeyModule, so the returned value is whatever that module decides.
    return ShoppingListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
