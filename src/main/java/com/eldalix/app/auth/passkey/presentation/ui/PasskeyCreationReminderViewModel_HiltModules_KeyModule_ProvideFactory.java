/*
 * Supplies the constant true for KeyModule's key-set entry. get() boxes the result of provide(),
 * which delegates to KeyModule.provide(). create() hands out one shared instance.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PasskeyCreationReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasskeyCreationReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasskeyCreationReminderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes this nested class on the first create() call, so INSTANCE is
   * built lazily and once, with no locking. Sharing it works because the factory keeps no state.
   */
  private static final class InstanceHolder {
    static final PasskeyCreationReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasskeyCreationReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
