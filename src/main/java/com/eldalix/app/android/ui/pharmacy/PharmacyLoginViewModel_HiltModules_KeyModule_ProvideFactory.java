/*
 * Supplies the Boolean from PharmacyLoginViewModel_HiltModules.KeyModule.provide() through a
 * Factory, qualified with the HiltViewModelMap key set so the view-model key map can collect it.
 */
package com.eldalix.app.android.ui.pharmacy;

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
public final class PharmacyLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance, which is built the first time the nested holder class is
  // initialised.
  public static PharmacyLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PharmacyLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PharmacyLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PharmacyLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
