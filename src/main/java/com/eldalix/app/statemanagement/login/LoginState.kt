package com.eldalix.app.statemanagement.login

import com.eldalix.app.core.statemanagement.state.State

/**
 * LoginReducer changes this state only when a LoggedIn action arrives.
 */
@Deprecated("This class is deprecated, please use MemberService to get the login status instead of observing the login state")
data class LoginState(
    val isLoggedIn: Boolean
) : State {
    /**
     * The sign-in step reached, when the flow reports one; null otherwise. Not part of equals or
     * copy.
     */
    var loginProgress: LoginProgress? = null
}
