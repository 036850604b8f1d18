/*
 * Keeps the max-row-height helper in step with login: if its stored login flag differs from the
 * current one, the flag is replaced and the cached heights are cleared.
 */
package com.eldalix.app.nativecategorylanding.domain.usecase

import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.login.LoginState

private class CategoryLandingLoginSync(
    private val useCaseImpl: NativeCategoryLandingUseCaseImpl,
    private val state: State
) {
    suspend operator fun invoke() {
        val maxRowUtil = useCaseImpl.maxHeightRowUtil
        val utilLoginState = maxRowUtil.getLoginState()
        // Requires state to be a LoginState, because this cast throws otherwise.
        val currentLoginState = (state as LoginState).isLoggedIn

        if (utilLoginState != currentLoginState) {
            maxRowUtil.setLoginState(state.isLoggedIn)
            
            maxRowUtil.clearMaxRowHeight()
        }
    }
}
