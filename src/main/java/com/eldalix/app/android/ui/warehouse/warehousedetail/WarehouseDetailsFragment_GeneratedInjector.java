/*
 * Declares the entry point through which the fragment-level component injects a
 * WarehouseDetailsFragment; installing it in FragmentComponent makes that component implement
 * injectWarehouseDetailsFragment.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@SuppressWarnings("unchecked")
public interface WarehouseDetailsFragment_GeneratedInjector {
  void injectWarehouseDetailsFragment(WarehouseDetailsFragment warehouseDetailsFragment);
}
