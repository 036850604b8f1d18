/*
 * Supplies true for KeyModule's key-set entry. get() boxes provide(), which forwards to
 * KeyModule.provide(). create() returns one shared instance.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PasskeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasskeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasskeyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built once and lazily without
   * locking. The factory is stateless, so sharing it is harmless.
   */
  private static final class InstanceHolder {
    static final PasskeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasskeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
