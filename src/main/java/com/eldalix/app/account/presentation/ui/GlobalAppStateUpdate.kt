/*
 * Persists the logged-in flag from a collected app state into data-store preferences.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.login.LoginState
import kotlinx.coroutines.CoroutineScope

internal suspend fun globalAppStateUpdate(
    coroutineScope: CoroutineScope,
    viewModel: AccountViewModel,
    state: State,
) {
    // The cast throws ClassCastException for any State that is not a LoginState.
    viewModel.dataStorePrefManager.setLoggedIn((state as LoginState).isLoggedIn)
}
