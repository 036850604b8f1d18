package com.eldalix.app.statemanagement.network

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

/**
 * File name: NetworkReducer.kt
 * Description: NetworkReducer class manages processing of Network Actions and updates the Network State.
 * New reducer registered to the Global Reducer for united Reducer execution.
 */
class NetworkReducer : Reducer {

    init {
        // Registers under the simple name "NetworkAction" each time an instance is constructed.
        GlobalAppReducer.registerReducer(NetworkAction::class.simpleName.toString(), this)
    }

    /**
     * Create copy of the current State and copy with update state values based on NetworkAction
     */
    override fun <T : State> execute(state: T, action: Action): T {
        var newState : State = state
        when (action) {
            is NetworkAction.ListenConnection -> {
                // ListenConnection requires the incoming state to be a NetworkState; any other
                // state type throws ClassCastException.
                newState = (state as NetworkState).copy(isConnectionAvailable = action.isConnectionAvailable)
            }
            else -> {}
        }
        // Unhandled actions return the same state instance unchanged. The cast back to T is
        // unchecked.
        return newState as T
    }
}
