/*
 * Models the results a warehouse and delivery-code selector can report, as a closed set of State
 * variants; because the class is sealed, a `when` over it can be exhaustive without an else
 * branch.
 */
package com.eldalix.app.statemanagement.warehouse

import com.eldalix.app.core.statemanagement.state.State

sealed class WarehouseDeliveryCodeSelectorState : State {

    data class SelectedWarehouse(
        val warehouseName: String,
        val warehouseId: Int,
        val warehouseAddress: String,
        val isFrom: String
    ) : WarehouseDeliveryCodeSelectorState()

    data class DefaultWarehouse(
        val defaultWarehouse: String
    ) : WarehouseDeliveryCodeSelectorState()

    /**
     * Holds the same field as DefaultDeliveryCode, but as a separate type, so consumers can tell
     * the two apart.
     */
    data class DefaultDeliveryCodeSync(
        val deliveryCode: String
    ) : WarehouseDeliveryCodeSelectorState()

    data class DefaultDeliveryCode(
        val deliveryCode: String
    ) : WarehouseDeliveryCodeSelectorState()

    /**
     * isBDLocation defaults to false when omitted.
     */
    data class HomeWarehouse(
        val homeWarehouseName: String,
        val homeWarehouseTerritory: String,
        val homeWarehouseId: Int,
        val homeWarehouseRegion: String,
        val isBDLocation: Boolean = false
    ) : WarehouseDeliveryCodeSelectorState()
}
