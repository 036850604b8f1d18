/*
 * Keeps the login flag in the impl's maxHeightRowUtil in step with a login state, and clears the
 * stored max row height only when that flag changes.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.login.LoginState

class ObserveLoginStateAction(private val impl: NativeSearchUseCaseImpl, private val state: State) {
    suspend operator fun invoke() {
        val maxHeightRowUtil = impl.maxHeightRowUtil
        // The cast throws ClassCastException for any state that is not a LoginState.
        if (maxHeightRowUtil.getLoginState() == (state as LoginState).isLoggedIn) return
        maxHeightRowUtil.setLoginState(state.isLoggedIn)
        maxHeightRowUtil.clearMaxRowHeight()
    }
}
