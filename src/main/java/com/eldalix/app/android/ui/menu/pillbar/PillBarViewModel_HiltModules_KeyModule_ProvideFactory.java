/*
 * Supplies the boolean that Hilt's view model key set, qualified as HiltViewModelMap.KeySet, holds
 * for PillBarViewModel. create returns one shared factory, and get forwards to KeyModule.provide.
 */
package com.eldalix.app.android.ui.menu.pillbar;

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
  "KotlinInternalInJava"
})
public final class PillBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PillBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to KeyModule.provide on every call, so the value is whatever that module returns;
  // get boxes this primitive into a Boolean.
  public static boolean provide() {
    return PillBarViewModel_HiltModules.KeyModule.provide();
  }

  // Created once, on the first create call, with JVM class initialization guarding it.
  private static final class InstanceHolder {
    static final PillBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PillBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
