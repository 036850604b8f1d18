/*
 * Exposes KeyModule's boolean entry as a Factory<Boolean>. create() returns one shared factory
 * object, and get() boxes the result of provide(). provide() forwards to KeyModule.provide(), so
 * it always yields true.
 */
package com.eldalix.app.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@SuppressWarnings("KotlinInternal")
@DaggerGenerated
public final class RegionSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegionSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegionSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when InstanceHolder is first loaded, which happens on the first create()
   * call. JVM class initialisation ensures that only one instance exists, even across threads.
   */
  private static final class InstanceHolder {
    static final RegionSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
