/*
 * Declares the warehouse and delivery-code actions that WarehouseAndDeliveryReducer handles. Each
 * subclass carries the values the reducer copies into one matching
 * WarehouseDeliveryCodeSelectorState subtype.
 */
package com.eldalix.app.statemanagement.warehouse

import com.eldalix.app.core.statemanagement.action.Action

sealed class WarehouseAndDeliveryAction : Action {
    data class WAREHOUSE(
        val warehouseName: String, val warehouseId: Int,
        val warehouseTerritory: String, val warehouseRegion: String,
        val isBDLocation: Boolean
    ) : WarehouseAndDeliveryAction()

    data class DefaultWarehouseChange(val defaultWarehouse: String) : WarehouseAndDeliveryAction()
    /**
     * Address and isFrom default to empty strings, so a caller that omits them sets those state
     * fields to empty strings.
     */
    data class SelectedWarehouse(
        val warehouseName: String, val warehouseId: Int,
        val warehouseAddress: String = "",
        val isFrom: String = ""
    ) : WarehouseAndDeliveryAction()

    data class DefaultDeliveryCodeChange(
        val deliveryCode: String, val stateCode: String = ""
    ) : WarehouseAndDeliveryAction()

    data class DefaultDeliveryCodeSyncToEcomm(val deliveryCode: String) :
        WarehouseAndDeliveryAction()

}
