/*
 * Supplies the Boolean marker from KeyModule as a Factory; it keeps no state, so create returns
 * one shared instance built on demand by the holder class.
 */
package com.eldalix.app.topbar.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TypeAheadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide into the Boolean the Factory type requires.
    return provide();
  }

  public static TypeAheadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TypeAheadViewModel_HiltModules.KeyModule.provide();
  }

  // Initialized on first access to INSTANCE, so the shared factory exists only after the first
  // create call.
  private static final class InstanceHolder {
    static final TypeAheadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TypeAheadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
