package com.eldalix.app.auth.passkey

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation
import com.eldalix.app.auth.util.SignInUtilImpl
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.NetworkUtil
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in member's passkey life through PasskeyImpl with the real AuthenticatorImpl: creating a
 * passkey ends in the completion callback the reminder screen turns into the completion page, the
 * creation reminder opens a few seconds after sign-in, and sign-out (SignInUtilImpl) ends the
 * passkey session and clears tokens, cookies and the saved membership. The passkey process (the
 * FIDO server side) is the only fake with behaviour.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PasskeyLifecycleTest {

    private val dorroTroPasskey = mockk<DorroTroPasskey>(relaxed = true)
    private val oAuthTokenProvider = mockk<OAuthTokenProvider>(relaxed = true)
    private val authenticatorUtil = mockk<AuthenticatorUtil>(relaxed = true)
    private val passkeyUtil = mockk<PasskeyUtil>(relaxed = true)
    private val tokenUtil = mockk<TokenUtil>(relaxed = true)
    private val dataStore = mockk<DataStorePrefManager>(relaxed = true)
    private val networkUtil = mockk<NetworkUtil>()
    private val activity = mockk<Activity>(relaxed = true, moreInterfaces = *arrayOf(PasskeyNavigation::class))

    @Before
    fun setUp() {
        every { networkUtil.isNetworkConnected() } returns true
        every { passkeyUtil.isPasskeyEnabled(any()) } returns true
        coEvery { passkeyUtil.isPasskeyAvailable(any()) } returns true
        coEvery { dataStore.getLoggedIn() } returns true
        coEvery { dataStore.getPassKeyFirstReminderDate() } returns null
        coEvery { dataStore.getIsRegisterPasskeyLaunched() } returns false
        coEvery { dataStore.getSignInWithPasskeyState() } returns true
        coEvery { oAuthTokenProvider.getToken() } returns AuthTokenState.Success(TokenType.WCS, "wcs-token", null)
        coEvery { oAuthTokenProvider.setWCSSession(any(), any()) } returns true
        coEvery { authenticatorUtil.getAuthTokenState(any(), any()) } returns AuthTokenState.Failure("none")
        every { authenticatorUtil.isAuthCancelledDuringPasskeyExpired(any()) } returns false
    }

    private fun passkey(mainDispatcher: CoroutineDispatcher = Dispatchers.Unconfined): PasskeyImpl {
        val authenticator = AuthenticatorImpl(
            authConfigProvider = mockk(relaxed = true),
            tokenUtil = tokenUtil,
            logger = mockk(relaxed = true),
            // the authenticator holds no passkey token yet: the existence check finds no passkey
            dataStorePrefManager = mockk(relaxed = true),
            store = mockk(relaxed = true),
            oAuthTokenProvider = oAuthTokenProvider,
            passkeyFallbackUtil = mockk(relaxed = true),
            passkeyAnalytics = mockk(relaxed = true),
            dialogHelper = mockk(relaxed = true),
            authenticatorUtil = authenticatorUtil,
            passkeyUtil = passkeyUtil,
            passkeyFallbackUtilImpl = mockk(relaxed = true),
            mainDispatcher = Dispatchers.Unconfined,
            ioDispatcher = Dispatchers.Unconfined,
        )
        return PasskeyImpl(
            dorroTroPasskey = dorroTroPasskey,
            authConfigProvider = mockk(relaxed = true),
            authPreferences = mockk(relaxed = true),
            oAuthTokenProvider = oAuthTokenProvider,
            tokenUtil = tokenUtil,
            store = mockk(relaxed = true),
            logger = mockk(relaxed = true),
            dataStorePrefManager = dataStore,
            networkCallback = mockk(relaxed = true),
            dateFormatter = mockk(relaxed = true),
            dialogHelperImpl = mockk(relaxed = true),
            periodicTask = mockk(relaxed = true),
            passkeyAnalytics = mockk(relaxed = true),
            passkeyFallbackUtilImpl = mockk(relaxed = true),
            logMessageProvider = mockk(relaxed = true),
            networkUtil = networkUtil,
            authenticator = authenticator,
            authenticatorUtil = authenticatorUtil,
            passkeyUtil = passkeyUtil,
            localeManager = mockk(relaxed = true),
            cookieUtil = mockk(relaxed = true),
            passkeyUrlHistoryUtil = mockk(relaxed = true),
            buildConfigProvider = mockk(relaxed = true),
            inAppNotification = mockk(relaxed = true),
            globalSpinner = mockk(relaxed = true),
            mainDispatcher = mainDispatcher,
            ioDispatcher = Dispatchers.Unconfined,
            featureFlag = mockk(relaxed = true),
        )
    }

    @Test
    fun createdPasskeyCompletesTheRegistrationScreen() = runBlocking {
        coEvery { dorroTroPasskey.register(activity, any(), "wcs-token") } returns flowOf(PasskeyState.Success("new-id-token"))
        val calls = mutableListOf<List<Boolean>>()
        val ui = CompleteRegisterPasskeyUi { dismissed, completed, loading -> calls += listOf(dismissed, completed, loading) }

        passkey().registerPasskey(activity, ui)

        // loading while the passkey is made, then completed (not dismissed, no longer loading)
        assertEquals(listOf(listOf(false, false, true), listOf(false, true, false)), calls)
        coVerify { oAuthTokenProvider.setWCSSession("new-id-token", any()) }
        coVerify { dataStore.setIsPasskeyExisted(true) }
    }

    @Test
    fun creationReminderOpensThreeSecondsAfterSignIn() = runBlocking {
        val scheduler = TestCoroutineScheduler()

        passkey(StandardTestDispatcher(scheduler)).checkRemindRegisterPasskey(activity)
        scheduler.advanceTimeBy(2_999L)
        scheduler.runCurrent()
        verify(exactly = 0) { (activity as PasskeyNavigation).navigateToPasskeyCreationReminder() }

        scheduler.advanceTimeBy(1L)
        scheduler.runCurrent()
        verify(exactly = 1) { (activity as PasskeyNavigation).navigateToPasskeyCreationReminder() }
        coVerify { dataStore.setIsRegisterPassKeyLaunched(true) }
    }

    @Test
    fun signOutEndsThePasskeySessionAndClearsTheMembersData() = runBlocking {
        coEvery { tokenUtil.getPasskeyRefreshToken() } returns "refresh-token"
        val membership = mockk<SharedMembershipService>(relaxed = true)
        val dataStorePref = mockk<DataStorePref>(relaxed = true)
        val cookieManager = mockk<CookieManager>(relaxed = true)
        val signIn = SignInUtilImpl(cookieManager, mockk<WebStorage>(relaxed = true), passkey(), dataStorePref, membership, mockk(relaxed = true))

        signIn.signOut(shouldResetUserEmail = true)

        coVerify { dorroTroPasskey.signOut() }
        coVerify { tokenUtil.reset() }
        coVerify { oAuthTokenProvider.reset() }
        coVerify { dataStore.setUserEmail("") }
        coVerify { dataStore.setAutoRegistrationPasskeyEnabled(true) }
        verify { cookieManager.removeAllCookies(null) }
        coVerify { membership.updateMembershipData(SharedMembershipData()) }
        coVerify { dataStorePref.setValue(SignInUtilImpl.MEMBERSHIP_DATA, "") }
    }
}
