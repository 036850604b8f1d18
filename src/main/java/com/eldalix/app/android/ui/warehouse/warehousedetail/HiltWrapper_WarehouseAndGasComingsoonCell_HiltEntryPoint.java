/*
 * Installed in the singleton component, this interface exposes WarehouseAndGasComingsoonCell's
 * entry-point methods there, letting the cell obtain its dependencies from that component.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WarehouseAndGasComingsoonCell.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_WarehouseAndGasComingsoonCell_HiltEntryPoint extends WarehouseAndGasComingsoonCell.HiltEntryPoint {
}
