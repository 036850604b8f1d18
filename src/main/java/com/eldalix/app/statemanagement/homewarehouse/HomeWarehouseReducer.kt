/*
 * Reducer that registers itself globally when constructed; a warehouse-change action yields an
 * updated copy of the state, and any other action returns the input.
 */
package com.eldalix.app.statemanagement.homewarehouse

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class HomeWarehouseReducer : Reducer {
    init {
        // Registered under "HomeWarehouseAction", the sealed parent's simple name.
        GlobalAppReducer.registerReducer(
            HomeWarehouseAction::class.simpleName.toString(), this
        )
    }

    override fun <T : State> execute(state: T, action: Action): T {
        var newState = state
        when (action) {
            is HomeWarehouseAction.HomeWarehouseChange -> {
                // The state must be a HomeWarehouseState or the cast throws; ID 5 with
                // HomeWarehouseChange(12) yields a copy holding 12.
                newState =
                    (state as HomeWarehouseState).copy(warehouseID = action.warehouseID) as T
            }
        }
        return newState
    }
}
