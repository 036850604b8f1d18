/*
 * Hilt entry point, installed in the fragment component, through which that component injects the
 * fields of a WarehouseLocatorFragment.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = WarehouseLocatorFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface WarehouseLocatorFragment_GeneratedInjector {
    // Fills the given fragment's injected fields from the fragment component's bindings.
    void injectWarehouseLocatorFragment(WarehouseLocatorFragment warehouseLocatorFragment);
}
