/*
 * Wraps the boolean from SignInSecurityViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory of Boolean. get() boxes the result of the static provide(), and create() always hands
 * back the same shared factory.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SignInSecurityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignInSecurityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignInSecurityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only on the first create() call, so the single INSTANCE
   * is built lazily without any locking code here.
   */
  private static final class InstanceHolder {
    static final SignInSecurityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInSecurityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
