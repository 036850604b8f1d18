/*
 * Supplies the KeyModule key-set entry for ShoppingListDetailViewModel as a Dagger factory. get
 * and provide both return KeyModule.provide(), which is always true. create returns one shared
 * instance instead of building a new factory.
 */
package com.eldalix.app.shoppinglist.component;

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
public final class ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListDetailViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class delays building the single instance until create first touches it, relying on
  // the JVM initializing the holder class only once.
  private static final class InstanceHolder {
    static final ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
