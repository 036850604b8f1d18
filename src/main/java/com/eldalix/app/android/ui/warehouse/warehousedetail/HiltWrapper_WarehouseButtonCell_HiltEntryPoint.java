/*
 * Installed in the singleton component, this interface exposes WarehouseButtonCell's entry-point
 * methods there, so the cell can get its dependencies application-wide.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WarehouseButtonCell.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_WarehouseButtonCell_HiltEntryPoint extends WarehouseButtonCell.HiltEntryPoint {
}
