/*
 * Callback with two update methods, each handed a non-null WarehouseModel for the home warehouse.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import com.eldalix.app.model.warehouse.WarehouseModel;

import org.jetbrains.annotations.NotNull;

public interface HomeWarehouseEventListener {
    void updateHomeWarehouse(@NotNull WarehouseModel warehouse);

    void updateBDHomeWarehouse(@NotNull WarehouseModel warehouse);
}
