/*
 * Declares how a WarehouseModel is turned into a Warehouse, with both the input and the result
 * marked not null.
 */
package com.eldalix.app.android.warehouse.data.mapper;

import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.model.warehouse.WarehouseModel;

import org.jetbrains.annotations.NotNull;

public interface WarehouseMapper {
    @NotNull
    Warehouse mapToWarehouse(@NotNull WarehouseModel warehouseModel);
}
