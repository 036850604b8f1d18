/*
 * Supplies the constant true that registers NavHeaderViewModel in the key-set map, by delegating
 * to KeyModule.provide. create always returns one shared instance.
 */
package com.eldalix.app.topbar.presentation;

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
    "KotlinInternalInJava",
    "cast"
})
public final class NavHeaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive result, because the Factory contract returns Boolean.
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavHeaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavHeaderViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder builds INSTANCE lazily, on the first read from create, and JVM class
  // initialization runs it only once.
  private static final class InstanceHolder {
    static final NavHeaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavHeaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
