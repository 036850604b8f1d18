/*
 * Dagger factory that supplies the key-set marker for DmcCardViewModel by delegating to
 * KeyModule.provide, which returns true.
 */
package com.eldalix.app.dmc.presentation.viewmodel;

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
    "cast",
    "deprecation"
})
public final class DmcCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DmcCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared factory from the holder class. The factory holds no state, so sharing
    // it across callers changes nothing.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DmcCardViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is built when this nested class is first loaded, which happens on the
  // first create call.
  private static final class InstanceHolder {
    static final DmcCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DmcCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
