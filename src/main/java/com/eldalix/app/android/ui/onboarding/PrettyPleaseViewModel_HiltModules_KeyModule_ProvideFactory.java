/*
 * Supplies the Boolean from PrettyPleaseViewModel_HiltModules.KeyModule.provide() through a
 * Factory, qualified with the HiltViewModelMap key set so the view-model key map can collect it.
 */
package com.eldalix.app.android.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrettyPleaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance, which is built the first time the nested holder class is
  // initialised.
  public static PrettyPleaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrettyPleaseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PrettyPleaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrettyPleaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
