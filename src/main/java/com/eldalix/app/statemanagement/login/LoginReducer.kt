/*
 * Reduces login actions by copying the incoming state with the flag the action carries. Creating
 * an instance registers it with GlobalAppReducer.
 */
package com.eldalix.app.statemanagement.login

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

class LoginReducer : Reducer {

    /**
     * The key is "LoginAction", the simple name of the sealed parent, so both subclasses share
     * this one registration.
     */
    init {
        GlobalAppReducer.registerReducer(
            LoginAction::class.simpleName.toString(),
            this
        )
    }

    override fun <T : State> execute(state: T, action: Action): T {
        var newState = state
        // The state must match the action: a LoginState for LoggedIn and a CheckLoginState for
        // CheckLogin, or the cast throws ClassCastException.
        if (action is LoginAction.LoggedIn) {
            newState = (newState as LoginState).copy(isLoggedIn = action.isLoggedIn) as T
        } else if (action is LoginAction.CheckLogin) {
            newState = (newState as CheckLoginState).copy(isLoginCheck = action.checkLogin) as T
        }
        // Any other action returns the same state object unchanged.
        return newState
    }
}
