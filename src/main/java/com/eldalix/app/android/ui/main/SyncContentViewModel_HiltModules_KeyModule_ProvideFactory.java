/*
 * Provides the boolean that Hilt records for SyncContentViewModel in its view model key set,
 * taking the value from SyncContentViewModel_HiltModules.KeyModule.provide(). The factory has no
 * dependencies and hands out one shared instance.
 */
package com.eldalix.app.android.ui.main;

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
public final class SyncContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive result of provide() to satisfy Factory<Boolean>.
  @Override
  public Boolean get() {
    return provide();
  }

  public static SyncContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SyncContentViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder delays creating the shared instance until create() first reads it, and class
  // initialization ensures it is created only once.
  private static final class InstanceHolder {
    static final SyncContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SyncContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
