/*
 * Entry point in the fragment component. The component implements it, and
 * injectOpenWarehousesFragment fills the fragment's @Inject fields.
 */
package com.eldalix.app.android.ui.findastore.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OpenWarehousesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OpenWarehousesFragment_GeneratedInjector {
  void injectOpenWarehousesFragment(OpenWarehousesFragment openWarehousesFragment);
}
