/*
 * On construction, the reducer registers itself with GlobalAppReducer under the action class's
 * simple name. It then handles LoadingCompleted by copying the success flag into BlankUtilState.
 */
package com.eldalix.app.statemanagement.blankutil

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class BlankUtilReducer : Reducer {
    init {
        GlobalAppReducer.registerReducer(BlankUtilAction::class.simpleName.toString(), this)
    }
    override fun <T : State> execute(state: T, action: Action): T =
        when (action) {
            is BlankUtilAction.LoadingCompleted -> {
                (state as BlankUtilState).copy(isSuccess = action.isSuccess) as T
            }

            else -> state
        }
}
