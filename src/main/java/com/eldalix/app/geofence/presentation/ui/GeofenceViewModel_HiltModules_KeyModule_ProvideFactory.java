/*
 * Supplies the boolean entry that marks GeofenceViewModel's key in Hilt's view model key set. Both
 * get and provide delegate to GeofenceViewModel_HiltModules.KeyModule.provide, and create hands
 * back one shared instance.
 */
package com.eldalix.app.geofence.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class GeofenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GeofenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GeofenceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single instance until create first touches it, so the
   * JVM's class initialization does the one-time setup.
   */
  private static final class InstanceHolder {
    static final GeofenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeofenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
