/*
 * Turns ConfigurationAction values into new ConfigurationState copies, and constructing an
 * instance registers it with GlobalAppReducer, keyed by the action class's simple name.
 */
package com.eldalix.app.statemanagement.configuration

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class ConfigurationReducer: Reducer {
    init {
        GlobalAppReducer.registerReducer(ConfigurationAction::class.simpleName.toString(), this)
    }

    override fun <T : State> execute(state: T, action: Action): T {
        when (action) {
            is ConfigurationAction.REFRESH -> {
                // This branch requires a ConfigurationState, or the cast throws
                // ClassCastException. It returns a copy, so the original state object is left
                // unchanged.
                return (state as ConfigurationState).copy(isRefresh = true) as T
            }
            else -> return state
        }
    }
}
