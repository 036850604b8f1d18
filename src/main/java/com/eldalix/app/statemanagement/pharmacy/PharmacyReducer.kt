package com.eldalix.app.statemanagement.pharmacy

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

/**
 * PharmacyReducer is responsible to update the State of Store based on the Action Dispatched.
 * It's our redux reducer to mutate the single global Store.
 */
class PharmacyReducer : Reducer {

    init {
        // Constructing this reducer registers it under the simple name of PharmacyAction.
        GlobalAppReducer.registerReducer(PharmacyAction::class.simpleName.toString(), this)
    }

    /**
     * *State of the Store has to be Immutable.
     * A **new state** has to be created on every action with a copied data and new State's instance has to return.
     *
     * *newState.copy()
     */
    override fun <T : State> execute(state: T, action: Action): T {
        // Actions other than CLOSE return the same state instance unchanged.
        var newState: T = state
        when (action) {
            /**
             * Update new state in Store based on the Action performed.
             * SO read the state inside 'when(action)'
             */
            is PharmacyAction.CLOSE -> {
                // Unchecked cast: the state must be PharmacyClose for a CLOSE action, or this
                // throws ClassCastException.
                val pharmacyState: PharmacyState.PharmacyClose = state as PharmacyState.PharmacyClose
                newState = pharmacyState.copy(action.isClose) as T
            }
        }
        return newState
    }
}
