/*
 * Serves KeyModule's key-set flag as a Factory. get and the static provide both delegate to
 * KeyModule.provide, and create returns the single shared instance kept in InstanceHolder.
 */
package com.eldalix.app.security.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TmxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TmxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TmxViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The class loader sets INSTANCE on first access, so no locking is needed.
   */
  private static final class InstanceHolder {
    static final TmxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TmxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
