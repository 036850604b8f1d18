/*
 * Defines the two tabs of the warehouse selector as a sealed set, each pairing active and inactive
 * icon resources and a title string resource with a composable that draws its content. Every tab's
 * screen takes the same eight positional arguments, so a caller can invoke any tab uniformly,
 * while each tab forwards only the values its own screen component needs.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

/**
 * JvmSuppressWildcards keeps the State<String> parameter as that exact type in the JVM signature
 * instead of a wildcard type.
 */
sealed class WarehouseTabItems(
    var iconActive: Int,
    var iconInActive: Int,
    var title: Int,
    var screen:
        @Composable (
            WarehouseServiceViewModel,
            WarehouseSelectorModel,
            () -> Unit,
            () -> Unit,
            () -> Unit,
            String,
            @JvmSuppressWildcards
            State<String>,
            () -> Unit
        ) -> Unit
) {
    /**
     * Forwards the current warehouse id, the delivery code state, the view model and the fetch
     * callback; the selector model and the three click callbacks are ignored.
     */
    object Delivery : WarehouseTabItems(
        R.drawable.ic_delivery_select,
        R.drawable.ic_delivery_unselect,
        R.string.delivery,
        { warehouseServiceViewModel, warehouseSelectorModel, onClickUpcomingWarehouse, onClickChangeWarehousePopup, onWarehouseItemSelected, currentWarehouseId, deliveryCode, fetchWarehouses ->
            DeliveryTabScreenComponent(
                currentWarehouseId,
                deliveryCode,
                warehouseServiceViewModel,
                fetchWarehouses
            )
        }
    )

    /**
     * Forwards the view model, the selector model and the three click callbacks, and ignores the
     * id, delivery code and fetch callback.
     */
    object Warehouse : WarehouseTabItems(
        R.drawable.ic_warehouse_filled,
        R.drawable.ic_warehouse_unfilled,
        R.string.warehouse,
        { warehouseServiceViewModel, warehouseSelectorModel, onClickUpcomingWarehouse, onClickChangeWarehousePopup, onWarehouseItemSelected, currentWarehouseId, deliveryCode, fetchWarehouses ->
            WarehouseTabScreenComponent(
                warehouseServiceViewModel,
                warehouseSelectorModel,
                onClickUpcomingWarehouse,
                onClickChangeWarehousePopup,
                onWarehouseItemSelected
            )
        }
    )
}
