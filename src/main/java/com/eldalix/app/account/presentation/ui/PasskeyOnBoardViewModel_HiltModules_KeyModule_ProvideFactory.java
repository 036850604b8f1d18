/*
 * Exposes the KeyModule's constant key-set entry as a Factory<Boolean>. create hands out one
 * shared instance kept in a nested holder class, which the JVM initialises lazily and
 * thread-safely on first access. get and the static provide both forward to KeyModule.provide, so
 * every call yields true.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PasskeyOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasskeyOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasskeyOnBoardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PasskeyOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasskeyOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
