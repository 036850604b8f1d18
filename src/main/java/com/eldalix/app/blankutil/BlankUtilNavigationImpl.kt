/*
 * Turns auth navigation requests into NavigationAction.NavigateTo dispatches on the shared global
 * store, with fixed route strings for opening and closing sign-in.
 */
package com.eldalix.app.blankutil

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import javax.inject.Inject

internal class BlankUtilNavigationImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
) : BlankUtilNavigation {
    override fun handleAuthNavigation() {
        store.dispatch(NavigationAction.NavigateTo("signIn"))
    }

    /**
     * ResumeTokenIfLoggedIn calls this once login is seen, to dismiss sign-in.
     */
    override fun closeAuthNavigation() {
        store.dispatch(NavigationAction.NavigateTo("closeSignIn"))
    }
}
