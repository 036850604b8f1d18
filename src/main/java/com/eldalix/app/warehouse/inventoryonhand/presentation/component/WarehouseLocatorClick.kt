/*
 * Wraps a click callback, and onClick forwards to it directly.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

private class WarehouseLocatorClick(
    private val onWarehouseLocatorClick: () -> Unit,
) {
    fun onClick() {
        this.onWarehouseLocatorClick()
    }
}
