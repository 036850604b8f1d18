/*
 * Declares the entry point through which Hilt's fragment component injects a
 * WarehouseLocatorFragment, filling its injected fields when injectWarehouseLocatorFragment is
 * called.
 */
package com.eldalix.app.warehouse.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseLocatorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WarehouseLocatorFragment_GeneratedInjector {
  void injectWarehouseLocatorFragment(
      WarehouseLocatorFragment warehouseLocatorFragment);
}
