/*
 * Hilt entry point installed in FragmentComponent; the component implements
 * injectRegionSelectFragment to fill a RegionSelectFragment's injected fields.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegionSelectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegionSelectFragment_GeneratedInjector {
  void injectRegionSelectFragment(RegionSelectFragment regionSelectFragment);
}
