package com.eldalix.app.statemanagement

import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.di.StateManagementModule
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.statemanagement.login.LoginState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GlobalAppStoreTest {

    @Test
    fun loginActionReachesItsReducerAndObserversHearTheNewSubState() {
        val store = StateManagementModule().provideStore()
        val heard = mutableListOf<State>()
        store.state.addObserver(Observer<State> { heard.add(it) })

        store.dispatch(LoginAction.LoggedIn(isLoggedIn = true))

        assertTrue(store.state.loginState.isLoggedIn)
        assertEquals(listOf<State>(LoginState(true)), heard)
    }
}
