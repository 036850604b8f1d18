/*
 * Hilt entry point installed in the fragment component. Its single method is how Hilt fills the
 * injected fields of a WarehouseHoursFragment.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarehouseHoursFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WarehouseHoursFragment_GeneratedInjector {
  void injectWarehouseHoursFragment(WarehouseHoursFragment warehouseHoursFragment);
}
