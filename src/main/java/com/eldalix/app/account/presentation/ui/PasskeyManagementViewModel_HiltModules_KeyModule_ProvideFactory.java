/*
 * Exposes KeyModule's membership flag as a Factory of Boolean. The factory holds no state, so
 * create hands back one shared instance. get boxes the true returned by provide, which delegates
 * straight to KeyModule.provide.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PasskeyManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasskeyManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasskeyManagementViewModel_HiltModules.KeyModule.provide();
  }

  // Under JVM class-initialisation rules, INSTANCE is created once, on the first create call,
  // without explicit locking.
  private static final class InstanceHolder {
    static final PasskeyManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasskeyManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
