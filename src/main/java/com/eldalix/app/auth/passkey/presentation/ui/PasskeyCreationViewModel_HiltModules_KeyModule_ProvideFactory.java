/*
 * Supplies true for KeyModule's key-set entry. get() boxes the value of provide(), which forwards
 * to KeyModule.provide(). create() always returns the single instance from InstanceHolder.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PasskeyCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasskeyCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasskeyCreationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this class on first access, so INSTANCE is created lazily and only once.
   * The factory has no fields, which is why one instance can serve every caller.
   */
  private static final class InstanceHolder {
    static final PasskeyCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasskeyCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
