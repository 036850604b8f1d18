/*
 * Registers with the global app reducer on construction, keyed by the action class's simple name,
 * and maps each AppPermission action to a fresh state carrying the action's four flags.
 */
package com.eldalix.app.statemanagement.warehouse

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class GeofencePermissionReducer: Reducer {

    init {
        GlobalAppReducer.registerReducer(GeofencePermissionAction::class.simpleName.toString(), this)
    }

    override fun <T : State> execute(state: T, action: Action): T {
        // Any action not matched below returns the incoming state unchanged.
        var newState: T = state
        when (action) {
            is GeofencePermissionAction.AppPermission -> {
                val oldState = state as GeofencePermissionState.AppPermission
                // Arguments are positional, so their order must match the state constructor's.
                newState = oldState.copy(action.preciseLocation, action.coarseLocation, action.notification, action.backgroundLocation) as T
            }
        }
        return newState
    }
}
