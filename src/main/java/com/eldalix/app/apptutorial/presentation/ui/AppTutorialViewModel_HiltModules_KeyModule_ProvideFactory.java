/*
 * Supplies the Boolean that the HiltViewModelMap.KeySet qualified binding needs by delegating to
 * AppTutorialViewModel_HiltModules.KeyModule.provide. The factory holds no state, so create hands
 * back one shared instance.
 */
package com.eldalix.app.apptutorial.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AppTutorialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppTutorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppTutorialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder. INSTANCE is built only when create first loads this class, and class
   * initialization makes that setup happen once and thread-safely.
   */
  private static final class InstanceHolder {
    static final AppTutorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppTutorialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
