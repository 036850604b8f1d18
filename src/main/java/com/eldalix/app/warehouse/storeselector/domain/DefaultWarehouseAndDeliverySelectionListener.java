/*
 * Callback pair that reports a chosen default warehouse id and a chosen default delivery code,
 * both as strings.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import org.jetbrains.annotations.NotNull;

public interface DefaultWarehouseAndDeliverySelectionListener {
    void onDefaultWarehouseSelected(@NotNull String warehouseId);
    void onDefaultDeliveryCodeSelected(@NotNull String deliveryCode);
}
