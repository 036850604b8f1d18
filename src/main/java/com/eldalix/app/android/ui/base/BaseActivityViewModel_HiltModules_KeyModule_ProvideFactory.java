/*
 * Dagger factory for the Boolean that KeyModule.provide contributes to the HiltViewModelMap key
 * set for BaseActivityViewModel. It has no state, so create always returns one shared instance,
 * and get simply delegates to provide.
 */
package com.eldalix.app.android.ui.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BaseActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only on first access from create, which gives a lazily built
   * instance with thread safety coming from class initialization.
   */
  private static final class InstanceHolder {
    static final BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
