/*
 * Declares the method that the fragment-level component, named by
 * @InstallIn(FragmentComponent.class), provides so that a BeaconDebugFragment can ask to have its
 * fields filled.
 */
package com.eldalix.app.android.ui.beacon.debug;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BeaconDebugFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BeaconDebugFragment_GeneratedInjector {
  void injectBeaconDebugFragment(BeaconDebugFragment beaconDebugFragment);
}
