/*
 * Supplies the String key under which BeaconViewModel is registered in Hilt's view-model key set,
 * as the KeySet qualifier shows. Both get and the static provide delegate to
 * BeaconViewModel_HiltModules.KeyModule.provide. The factory itself is a single shared instance
 * kept in a lazy holder class.
 */
package com.eldalix.app.android.ui.beacon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BeaconViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BeaconViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a missing key fails at
    // lookup instead of later.
    return Preconditions.checkNotNullFromProvides(BeaconViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BeaconViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BeaconViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
