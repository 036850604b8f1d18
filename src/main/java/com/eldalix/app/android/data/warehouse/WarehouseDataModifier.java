package com.eldalix.app.android.data.warehouse;

import com.eldalix.app.android.ui.warehouse.model.Warehouse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Receives warehouse data changes, either as a whole list or as one warehouse at a time.
 */
public interface WarehouseDataModifier {

    /**
     * Update the list of warehouses
     */
    void update(@NotNull List<Warehouse> warehouseList);

    /**
     * Update the specific warehouse information
     */
    void update(@NotNull Warehouse warehouse);
}
