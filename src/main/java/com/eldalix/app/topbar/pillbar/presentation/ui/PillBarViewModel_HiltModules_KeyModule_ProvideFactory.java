/*
 * Supplies the constant true that registers PillBarViewModel in the key-set map, by delegating to
 * KeyModule.provide. create returns the same instance each time.
 */
package com.eldalix.app.topbar.pillbar.presentation.ui;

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
public final class PillBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive result, because the Factory contract returns Boolean.
  @Override
  public Boolean get() {
    return provide();
  }

  public static PillBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PillBarViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder defers building INSTANCE until create first reads it, relying on JVM class
  // initialization running only once.
  private static final class InstanceHolder {
    static final PillBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PillBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
