package com.eldalix.app.productdetaillanding.presentation.ui

import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.login.LoginState
import kotlinx.coroutines.delay

/**
 * Task for syncing login state
 * Handles state synchronization logic after login status changes
 */
internal class LoginStateSync(
    private val viewModel: ProductDetailPageLandingViewModel,
    private val state: State
) {
    /**
     * Executes the login state synchronization
     */
    suspend fun execute() {
        // Casts without checking, so any other State type throws ClassCastException.
        val loginState = state as LoginState
        viewModel.maxHeightRowUtil.also {
            // Check if login state has genuinely changed
            if (it.getLoginState() != loginState.isLoggedIn) {
                // Update the internal state
                it.setLoginState(loginState.isLoggedIn)
                // Clear any cached max row heights
                it.clearMaxRowHeight()
            }
        }

        // The row height cache resets at once, but the logged-in flow updates only after 1.5
        // seconds; if the coroutine is cancelled during the wait, the update is skipped.
        delay(1500)
        viewModel._loggedInFlow.value = loginState.isLoggedIn
    }
}
