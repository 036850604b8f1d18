/*
 * Supplies the Boolean entered under Hilt's HiltViewModelMap.KeySet qualifier. get and provide
 * both return KeyModule.provide's value. create hands out one stateless shared instance from a
 * holder class that is initialized on first use.
 */
package com.eldalix.app.android.ui.saving;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SavingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SavingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
