/*
 * Installed in the singleton component, this interface exposes WarehouseServicesCell's entry-point
 * methods there, letting the cell obtain its dependencies from that component.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WarehouseServicesCell.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_WarehouseServicesCell_HiltEntryPoint extends WarehouseServicesCell.HiltEntryPoint {
}
