package com.eldalix.app.auth.passkey.presentation.ui

import android.app.Activity
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.passkey.PasskeyState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PasskeyViewModelTest {

    private val passkey = mockk<Passkey>(relaxed = true)
    private val store = mockk<Store<GlobalAppState>>(relaxed = true)
    private val dataStorePrefManager = mockk<DataStorePrefManager>(relaxed = true)
    private val sessionManager = mockk<SessionManager>()
    private val appState = GlobalAppState()

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        every { store.state } returns appState
        coEvery { sessionManager.getSignOutEvents() } returns MutableSharedFlow()
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel() = PasskeyViewModel(
        passkey, store, mockk(relaxed = true), dataStorePrefManager, mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined,
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), sessionManager
    )

    @Test
    fun passkeySignInAsksForTheMembershipCardOnlyWhenItSucceeds() {
        val activity = mockk<Activity>()
        coEvery { passkey.authenticatePasskey(activity, ScreenName.DEFAULT) } returns true
        viewModel().authenticatePasskey(activity)
        coVerify(exactly = 1) { dataStorePrefManager.setShouldGetDmc(true) }

        coEvery { passkey.authenticatePasskey(activity, ScreenName.DEFAULT) } returns false
        viewModel().authenticatePasskey(activity)
        coVerify(exactly = 1) { dataStorePrefManager.setShouldGetDmc(true) }
    }

    @Test
    fun completedAuthenticationStateReachesTheScreenAndRefreshesTheEnabledFlag() {
        coEvery { passkey.isPasskeyEnabled() } returns false
        val viewModel = viewModel()
        assertEquals(false, viewModel.isPassKeyEnabled.value)

        coEvery { passkey.isPasskeyEnabled() } returns true
        appState.notifyObservers(PasskeyState.PasskeyAuthenticationState(isStarted = false, isCompleted = true))
        ShadowLooper.idleMainLooper()

        assertEquals(Pair(false, true), viewModel.isPasskeyAuthentication.value)
        assertTrue(viewModel.isPassKeyEnabled.value)
    }

    @Test
    fun startedAuthenticationDoesNotRefreshTheEnabledFlag() {
        coEvery { passkey.isPasskeyEnabled() } returns false
        val viewModel = viewModel()

        coEvery { passkey.isPasskeyEnabled() } returns true
        appState.notifyObservers(PasskeyState.PasskeyAuthenticationState(isStarted = true, isCompleted = false))
        ShadowLooper.idleMainLooper()

        assertEquals(Pair(true, false), viewModel.isPasskeyAuthentication.value)
        assertEquals(false, viewModel.isPassKeyEnabled.value)
    }
}
