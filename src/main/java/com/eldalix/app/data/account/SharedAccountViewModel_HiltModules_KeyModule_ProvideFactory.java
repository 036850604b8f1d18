/*
 * Dagger factory for KeyModule's boolean binding: get() and provide() both forward to
 * KeyModule.provide(), and create() returns one shared factory from a lazily initialised holder,
 * since the factory has no state.
 */
package com.eldalix.app.data.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SharedAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SharedAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SharedAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SharedAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
