/*
 * Pairs each ShowDataAction kind with one ShowState subtype, casting the incoming state to that
 * subtype and copying in the action's values, so callers must pass the state that matches the
 * action. The init block registers each instance with GlobalAppReducer under the key
 * "ShowDataAction", so one must exist before those actions are dispatched.
 */
package com.eldalix.app.statemanagement.digitalcard

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class ShowDataReducer : Reducer {
    init {
        GlobalAppReducer.registerReducer(ShowDataAction::class.simpleName.toString(), this)
    }

    override fun <T : State> execute(state: T, action: Action): T {
        // A state of the wrong subtype throws ClassCastException. The single-argument copy calls
        // set only the first constructor property and keep the rest.
        return when (action) {
            is ShowDataAction.ShowDMCData -> {
                (state as ShowState.ShowDataState).copy(
                    show = action.show,
                    data = action.data,
                    toPopBackStack = action.toPopBackStack
                ) as T
            }
            is ShowDataAction.ShowDMCDataPaymentSuccessFull -> {
                (state as ShowState.ShowDataStatePaymentSuccessful).copy(action.showData) as T
            }

            is ShowDataAction.CloseWebView -> {
                (state as ShowState.CloseWebView).copy(action.closeWebView) as T
            }

            is ShowDataAction.CloseWebViewNoThanks -> {
                (state as ShowState.CloseNoThanksWebView).copy(action.closeNoThanksWebView) as T
            }

            is ShowDataAction.IsDMCError -> {
                (state as ShowState.IsDmcError).copy(action.isDmcError) as T
            }

            is ShowDataAction.SignOutFromWebSession -> {
                (state as ShowState.SignOutFromWebSession).copy(action.signOut) as T
            }
            is ShowDataAction.MembershipStatus -> {
                (state as ShowState.MembershipStatus).copy(action.membershipStatus) as T
            }
            else -> {
                // Every subclass of the sealed ShowDataAction is matched above, so this branch
                // handles only other actions and returns the state unchanged.
                state
            }
        }
    }
}
