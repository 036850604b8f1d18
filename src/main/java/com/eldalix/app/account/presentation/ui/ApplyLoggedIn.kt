package com.eldalix.app.account.presentation.ui

import android.util.Log

import com.eldalix.app.statemanagement.login.LoginAction

/**
 * Sets the user logged-in state.
 *
 * Dispatches the state change to the store and persists it via DataStore.
 *
 * @param isLoggedIn `true` if the user is logged in, `false` otherwise.
 */
internal suspend fun AccountViewModel.applyLoggedIn(isLoggedIn: Boolean) {
    Log.i("DMCLogger", "Setting logged in status to $isLoggedIn")
    // The store is updated before persisting, so if the DataStore write throws, the in-memory
    // state has already changed.
    store.dispatch(LoginAction.LoggedIn(isLoggedIn))
    dataStorePrefManager.setLoggedIn(isLoggedIn)
}
