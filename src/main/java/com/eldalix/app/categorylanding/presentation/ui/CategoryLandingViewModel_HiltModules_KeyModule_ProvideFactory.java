/*
 * Supplies the boolean entry that registers CategoryLandingViewModel in Hilt's view-model key set,
 * taking its value from KeyModule.provide().
 */
package com.eldalix.app.categorylanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class CategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CategoryLandingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded, and the single shared factory created, only on the first create()
   * call.
   */
  private static final class InstanceHolder {
    static final CategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
