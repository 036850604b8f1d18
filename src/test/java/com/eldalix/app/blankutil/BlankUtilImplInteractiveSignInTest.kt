package com.eldalix.app.blankutil

import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.statemanagement.di.StateManagementModule
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A token asked for interactively while logged out: the sign-in screen is opened and the request
 * waits for the user to sign in, rather than ending at once as cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class BlankUtilImplInteractiveSignInTest {

    @Test
    fun aLoggedOutRequestOpensSignInAndWaitsForTheUser() = runBlocking {
        val navigation = mockk<BlankUtilNavigation>(relaxed = true)
        val blankUtil = BlankUtilImpl(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined,
            mockk(relaxed = true), StateManagementModule().provideStore(), navigation, mockk(relaxed = true),
            mockk(relaxed = true),
        )
        var result: AuthTokenState? = null

        val request = launch(Dispatchers.Unconfined) { result = blankUtil.getTokenInteractively() }

        verify { navigation.handleAuthNavigation() }
        assertNull(result)
        assertTrue(request.isActive)
        request.cancel()
    }
}
