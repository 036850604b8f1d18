/*
 * Supplies, under Hilt's view model key set qualifier, the boolean that KeyModule.provide()
 * returns, which registers NavHeaderViewModel in that set.
 */
package com.eldalix.app.navheader.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NavHeaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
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

  /**
   * The single shared factory is created on the first create() call, and JVM class initialization
   * makes that thread safe; the factory has no state, so one instance serves all callers.
   */
  private static final class InstanceHolder {
    static final NavHeaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavHeaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
