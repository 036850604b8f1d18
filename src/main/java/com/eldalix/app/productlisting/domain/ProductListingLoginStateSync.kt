package com.eldalix.app.productlisting.domain

import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.productlisting.util.MaxHeightRowUtil
import com.eldalix.app.statemanagement.login.LoginState

/**
 * Stores the new login state and clears the cached max row heights when the
 * login state differs from the stored one.
 */
suspend fun syncLoginState(util: MaxHeightRowUtil, state: State) {
    // Throws ClassCastException if the state is not a LoginState.
    val loginState = (state as LoginState).isLoggedIn
    // An unchanged login state keeps the cached row heights.
    if (util.getLoginState() == loginState) return
    util.setLoginState(loginState)
    util.clearMaxRowHeight()
}
