/*
 * Turns each warehouse or delivery action into a copy of the matching
 * WarehouseDeliveryCodeSelectorState subtype, filled with the action's values. Creating an
 * instance registers it with GlobalAppReducer.
 */
package com.eldalix.app.statemanagement.warehouse

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class WarehouseAndDeliveryReducer : Reducer {

    init {
        // The key is the simple name of the sealed parent, "WarehouseAndDeliveryAction", not the
        // name of any subclass.
        GlobalAppReducer.registerReducer(
            WarehouseAndDeliveryAction::class.simpleName.toString(), this
        )
    }

    /**
     * The caller must pass the state subtype that pairs with the action, because any other state
     * type makes the cast throw ClassCastException.
     */
    override fun <T : State> execute(state: T, action: Action): T {
        var state = state
        when (action) {
            is WarehouseAndDeliveryAction.DefaultWarehouseChange -> {
                state =
                    (state as WarehouseDeliveryCodeSelectorState.DefaultWarehouse).copy(action.defaultWarehouse) as T
            }

            is WarehouseAndDeliveryAction.SelectedWarehouse -> {
                // Arguments are positional, so their order must match the parameters of the
                // SelectedWarehouse state's constructor.
                state =
                    (state as WarehouseDeliveryCodeSelectorState.SelectedWarehouse).copy(
                        action.warehouseName,
                        action.warehouseId,
                        action.warehouseAddress,
                        action.isFrom
                    ) as T
            }

            is WarehouseAndDeliveryAction.DefaultDeliveryCodeChange -> {
                state =
                    (state as WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode).copy(action.deliveryCode) as T
            }

            is WarehouseAndDeliveryAction.DefaultDeliveryCodeSyncToEcomm -> {
                state =
                    (state as WarehouseDeliveryCodeSelectorState.DefaultDeliveryCodeSync).copy(action.deliveryCode) as T
            }

            is WarehouseAndDeliveryAction.WAREHOUSE -> {
                // Territory comes before id here, unlike the action's field order, because the
                // arguments bind by position to the HomeWarehouse state's parameters.
                state =
                    (state as WarehouseDeliveryCodeSelectorState.HomeWarehouse).copy(
                        action.warehouseName,
                        action.warehouseTerritory, action.warehouseId,
                        action.warehouseRegion, action.isBDLocation
                    ) as T
            }
        }
        // Returns the new copy, and the state object passed in is left unchanged.
        return state
    }
}
