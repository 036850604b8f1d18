/*
 * Hilt entry point, installed in FragmentComponent and tied to SpecialEventDetailFragment, whose
 * single method injects that fragment's fields from the fragment-level graph.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpecialEventDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpecialEventDetailFragment_GeneratedInjector {
  void injectSpecialEventDetailFragment(SpecialEventDetailFragment specialEventDetailFragment);
}
