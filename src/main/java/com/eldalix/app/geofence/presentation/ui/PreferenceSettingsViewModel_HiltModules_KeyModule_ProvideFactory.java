/*
 * Exposes the KeyModule true marker for PreferenceSettingsViewModel as a Factory<Boolean>. get
 * boxes the result of provide, which forwards to
 * PreferenceSettingsViewModel_HiltModules.KeyModule.provide, and create always returns the same
 * instance.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class PreferenceSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PreferenceSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PreferenceSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create first loads this holder class, and every later call to create
   * returns that same object.
   */
  private static final class InstanceHolder {
    static final PreferenceSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreferenceSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
