/*
 * Dagger factory for KeyModule's boolean entry. It always returns true by delegating to
 * KeyModule.provide.
 */
package com.eldalix.app.geofence.presentation.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class GeofenceOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result into a Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * One shared instance serves every caller. The holder class is initialized on the first create
   * call, not when this factory class loads.
   */
  public static GeofenceOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GeofenceOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GeofenceOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeofenceOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
