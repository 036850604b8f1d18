/*
 * Exposes the Boolean from PillBarViewModel_HiltModules.KeyModule.provide() as a Factory qualified
 * by Hilt's view model key set, with no dependencies of its own. create() always returns one
 * shared instance, and both get() and provide() delegate to the module method.
 */
package com.eldalix.app.navheader.pillbar.presentation.ui;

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

  public static boolean provide() {
    return PillBarViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers building that shared instance until create() first reads it.
  private static final class InstanceHolder {
    static final PillBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PillBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
