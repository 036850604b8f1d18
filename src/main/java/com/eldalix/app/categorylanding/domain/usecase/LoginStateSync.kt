/*
 * Keeps the max-row-height helper's stored login flag matched to the incoming login state. When
 * the helper's flag differs from isLoggedIn, it stores the new value and clears the saved maximum
 * row height.
 */
package com.eldalix.app.categorylanding.domain.usecase

import com.eldalix.app.categorylanding.util.CategoryLandingMaxHeightRowUtil
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.login.LoginState
import kotlinx.coroutines.CoroutineScope

/**
 * Handles login state synchronization for category landing feature.
 */
internal class LoginStateSync(
    private val useCase: CategoryLandingUseCaseImpl,
    private val state: State
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val maxHeightRowUtil: CategoryLandingMaxHeightRowUtil = useCase.maxHeightRowUtil
        val currentLoginState = maxHeightRowUtil.getLoginState()
        // The cast requires state to be a LoginState; any other State throws ClassCastException.
        val newLoginState = (state as LoginState).isLoggedIn
        if (currentLoginState != newLoginState) {
            useCase.maxHeightRowUtil.setLoginState(newLoginState)
            useCase.maxHeightRowUtil.clearMaxRowHeight()
        }
    }
}
