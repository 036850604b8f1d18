/*
 * Dagger factory that returns the KeyModule marker value for GeofenceFeatureSetupViewModel. It
 * delegates to the module's provide() method and shares a single stateless instance.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class GeofenceFeatureSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide() into a Boolean.
    return provide();
  }

  /**
   * Returns the shared instance. The nested holder class creates it only the first time it is
   * loaded.
   */
  public static GeofenceFeatureSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Forwards to the module method, so the value is defined in one place.
   */
  public static boolean provide() {
    return GeofenceFeatureSetupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GeofenceFeatureSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeofenceFeatureSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
