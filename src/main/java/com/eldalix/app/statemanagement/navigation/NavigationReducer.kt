/*
 * Turns a NavigateTo action into a NavigateTo state by copying its name and data. Creating an
 * instance registers it with GlobalAppReducer under "NavigationAction".
 */
package com.eldalix.app.statemanagement.navigation

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class NavigationReducer : Reducer {

    init {
        GlobalAppReducer.registerReducer(
            NavigationAction::class.simpleName.toString(),
            this
        )
    }

    override fun <T : State> execute(state: T, action: Action): T {
        var newState = state
        // The incoming state must be NavigationState.NavigateTo or the cast throws; other actions
        // leave it unchanged.
        if (action is NavigationAction.NavigateTo) {
            newState =
                (newState as NavigationState.NavigateTo).copy(
                    name = action.navigation,
                    data = action.data
                ) as T
        }
        return newState
    }
}
