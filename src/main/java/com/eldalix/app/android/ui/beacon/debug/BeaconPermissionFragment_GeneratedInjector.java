/*
 * Declares the entry point Hilt installs in the fragment component, through which a
 * BeaconPermissionFragment has its injected fields filled in place.
 */
package com.eldalix.app.android.ui.beacon.debug;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BeaconPermissionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BeaconPermissionFragment_GeneratedInjector {
  void injectBeaconPermissionFragment(BeaconPermissionFragment beaconPermissionFragment);
}
