package com.eldalix.app.auth.passkey

import android.app.Activity
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.NetworkUtil
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Passkey sign-in through PasskeyImpl.authenticatePasskey, with the real AuthenticatorImpl and its
 * collectors between it and the passkey process.
 */
@RunWith(RobolectricTestRunner::class)
class PasskeyImplTest {

    private val dorroTroPasskey = mockk<DorroTroPasskey>(relaxed = true)
    private val oAuthTokenProvider = mockk<OAuthTokenProvider>(relaxed = true)
    private val authenticatorUtil = mockk<AuthenticatorUtil>(relaxed = true)
    private val passkeyUtil = mockk<PasskeyUtil>(relaxed = true)
    private val networkUtil = mockk<NetworkUtil>()
    private val activity = mockk<Activity>(relaxed = true)
    private val signedIn = AuthTokenState.Success(TokenType.AZURE_ADB2C_PASSKEY, "id-token", null)
    private val signedOut = AuthTokenState.Failure("no token")

    private lateinit var authenticator: AuthenticatorImpl
    private lateinit var passkey: PasskeyImpl

    @Before
    fun setUp() {
        every { networkUtil.isNetworkConnected() } returns true
        every { passkeyUtil.isPasskeyEnabled(any()) } returns true
        coEvery { passkeyUtil.isPasskeyAvailable(any()) } returns true
        coEvery { oAuthTokenProvider.setWCSSession(any(), any()) } returns true
        coEvery { authenticatorUtil.getAuthTokenState("id-token", TokenType.AZURE_ADB2C_PASSKEY) } returns signedIn
        coEvery { authenticatorUtil.getAuthTokenState(null, any()) } returns signedOut
        every { authenticatorUtil.isAuthCancelledDuringPasskeyExpired(any()) } returns false

        authenticator = AuthenticatorImpl(
            authConfigProvider = mockk(relaxed = true),
            tokenUtil = mockk(relaxed = true),
            logger = mockk(relaxed = true),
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
        passkey = PasskeyImpl(
            dorroTroPasskey = dorroTroPasskey,
            authConfigProvider = mockk(relaxed = true),
            authPreferences = mockk(relaxed = true),
            oAuthTokenProvider = oAuthTokenProvider,
            tokenUtil = mockk(relaxed = true),
            store = mockk(relaxed = true),
            logger = mockk(relaxed = true),
            dataStorePrefManager = mockk(relaxed = true),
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
            mainDispatcher = Dispatchers.Unconfined,
            ioDispatcher = Dispatchers.Unconfined,
            featureFlag = mockk(relaxed = true),
        )
    }

    @Test
    fun passkeySignInSetsTheWebSessionAndCachesThePasskeyToken() = runBlocking {
        coEvery { dorroTroPasskey.authenticate(activity) } returns
            flowOf(PasskeyState.Success("id-token"))

        val signedInWithPasskey = passkey.authenticatePasskey(activity, ScreenName.ACCOUNT)

        assertTrue(signedInWithPasskey)
        coVerify { oAuthTokenProvider.setWCSSession("id-token", any()) }
        assertEquals(signedIn, authenticator.getCachedTokenState())
    }

    @Test
    fun cancelledPasskeySignInFailsAndClearsTheToken() = runBlocking {
        coEvery { dorroTroPasskey.authenticate(activity) } returns flowOf(
            PasskeyState.Failure(
                message = "cancelled",
                errorState = PasskeyErrorState.UserCanceled,
                userCancel = true,
                exception = Exception("cancelled"),
            )
        )

        val signedInWithPasskey = passkey.authenticatePasskey(activity, ScreenName.ACCOUNT)

        assertFalse(signedInWithPasskey)
        coVerify(exactly = 0) { oAuthTokenProvider.setWCSSession(any(), any()) }
        assertEquals(signedOut, authenticator.getCachedTokenState())
    }

    @Test
    fun aPasskeyCheckAfterAFailedTokenFetchAsksAgain() = runBlocking {
        val dataStore = mockk<DataStorePrefManager>(relaxed = true)
        coEvery { dataStore.getLoggedIn() } returns true
        val tokens = mockk<AuthenticatorImpl>(relaxed = true)
        // briefly offline on the first check, signed in on the next
        coEvery { tokens.getToken(any(), any()) } returnsMany listOf(signedOut, signedIn)
        coEvery { dorroTroPasskey.isPasskeyExisted(activity, "id-token") } returns flowOf(true)
        val member = PasskeyImpl(
            dorroTroPasskey = dorroTroPasskey,
            authConfigProvider = mockk(relaxed = true),
            authPreferences = mockk(relaxed = true),
            oAuthTokenProvider = oAuthTokenProvider,
            tokenUtil = mockk(relaxed = true),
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
            authenticator = tokens,
            authenticatorUtil = authenticatorUtil,
            passkeyUtil = passkeyUtil,
            localeManager = mockk(relaxed = true),
            cookieUtil = mockk(relaxed = true),
            passkeyUrlHistoryUtil = mockk(relaxed = true),
            buildConfigProvider = mockk(relaxed = true),
            inAppNotification = mockk(relaxed = true),
            globalSpinner = mockk(relaxed = true),
            mainDispatcher = Dispatchers.Unconfined,
            ioDispatcher = Dispatchers.Unconfined,
            featureFlag = mockk(relaxed = true),
        )

        assertFalse(member.isPasskeyExisted(activity))
        assertTrue(member.isPasskeyExisted(activity))
    }
}
