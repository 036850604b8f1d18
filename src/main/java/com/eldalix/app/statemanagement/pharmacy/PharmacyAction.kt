package com.eldalix.app.statemanagement.pharmacy

import com.eldalix.app.core.statemanagement.action.Action

/**
 * PharmacyAction(s) for State Reducer to perform logical execution.
 */
sealed class PharmacyAction : Action {

    /**
     * Reduced by PharmacyReducer, which copies isClose into the current PharmacyClose state.
     */
    data class CLOSE(var isClose: Boolean) : PharmacyAction()
}
