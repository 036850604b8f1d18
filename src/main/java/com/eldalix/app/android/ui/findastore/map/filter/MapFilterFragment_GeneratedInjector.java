/*
 * Declares the method through which the fragment-scoped Hilt component sets the injected fields of
 * a MapFilterFragment.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MapFilterFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MapFilterFragment_GeneratedInjector {
  void injectMapFilterFragment(MapFilterFragment mapFilterFragment);
}
