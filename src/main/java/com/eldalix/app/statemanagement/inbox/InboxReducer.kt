/*
 * Applies inbox actions by copying the matching state with the new value; constructing it
 * registers it with GlobalAppReducer under "InboxAction".
 */
package com.eldalix.app.statemanagement.inbox

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

/**
 * Inbox Type Reducer
 */
class InboxReducer : Reducer {
    init {
        GlobalAppReducer.registerReducer(InboxAction::class.simpleName.toString(), this)
    }

    /**
     * The state must match the action, e.g. UnreadCountChange needs InboxUnReadState, else the
     * cast throws ClassCastException; any other action returns the state unchanged.
     */
    override fun <T : State> execute(state: T, action: Action): T {
        var newState = state
        when (action) {
            is InboxAction.CountChange -> newState = (state as InboxState).copy(
                count = action.count
            ) as T

            is InboxAction.UnreadCountChange -> newState = (state as InboxUnReadState).copy(
                count = action.count
            ) as T

            is InboxAction.ShowUnreadCountChange -> newState = (state as ShowInboxUnReadState).copy(
                showCount = action.showUnreadCount
            ) as T
        }
        return newState
    }
}
