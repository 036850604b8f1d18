package com.eldalix.app.auth.passkey.dorrotro

import android.app.Activity
import android.os.Looper
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.PasswordlessCoreConfiguration
import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.util.TokenUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * DorroTroPasskeyImpl as PasskeyImpl calls it: the server health check that decides whether passkeys
 * are offered, the passkey check over the adaptive SDK (its stand-in supports no method, so no
 * passkey is found) and the refresh without a stored passkey token.
 */
@RunWith(RobolectricTestRunner::class)
class DorroTroPasskeyImplTest {

    private val healthUrl = "http://127.0.0.1:9/health"
    private val authConfigProvider = mockk<AuthConfigProvider>(relaxed = true)
    private val tokenUtil = mockk<TokenUtil>(relaxed = true)
    private val healthCheck = mockk<DorroTroHealthCheck>()

    private fun passkey() = DorroTroPasskeyImpl(
        context = RuntimeEnvironment.getApplication(),
        azureADB2CAssistedFactory = mockk(relaxed = true),
        tokenUtil = tokenUtil,
        jwtParser = mockk(relaxed = true),
        authConfigProvider = authConfigProvider,
        dorroTroFidoRegUi = mockk(relaxed = true),
        dorroTroHealthCheck = healthCheck,
        webNetworkClient = mockk(relaxed = true),
        logger = mockk(relaxed = true),
        logMessageProvider = mockk(relaxed = true),
        appUtils = mockk(relaxed = true),
        dataStorePrefManager = mockk(relaxed = true),
        featureFlag = mockk(relaxed = true),
        mainDispatcher = Dispatchers.Unconfined,
        ioDispatcher = Dispatchers.Unconfined,
    )

    private fun response(code: Int) = Response.Builder()
        .request(Request.Builder().url(healthUrl).build())
        .protocol(Protocol.HTTP_1_1).code(code).message("status $code").build()

    @Test
    fun passkeyIsAvailableOnlyWhenTheHealthEndpointAnswersSuccess() = runBlocking {
        every { authConfigProvider.passwordlessCoreConfiguration } returns
            PasswordlessCoreConfiguration(serverHealthEndpoint = healthUrl)
        val impl = passkey()

        // before init() no endpoint is known: no call is made and passkeys are not offered
        assertFalse(impl.isPasskeyAvailable().first())
        verify(exactly = 0) { healthCheck.performHealthCheck(any()) }

        impl.init()
        every { healthCheck.performHealthCheck(healthUrl) } returns flowOf(response(200))
        assertTrue(impl.isPasskeyAvailable().first())
        every { healthCheck.performHealthCheck(healthUrl) } returns flowOf(response(503))
        assertFalse(impl.isPasskeyAvailable().first())
    }

    @Test
    fun noPasskeyExistsWhenTheAdaptiveSdkSupportsNoMethod() {
        val impl = passkey()
        impl.init()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // the SDK answers on the main looper: run it until the check has its answer
        var existed: Boolean? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            existed = impl.isPasskeyExisted(activity, "token").first()
        }
        val until = System.currentTimeMillis() + 30_000
        while (existed == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(false, existed)
    }

    @Test
    fun refreshWithoutAStoredPasskeyTokenFailsAsInvalidPasskey() = runBlocking {
        coEvery { tokenUtil.getPasskeyRefreshToken() } returns null

        val state = passkey().refresh(null).first()

        assertTrue(state is PasskeyState.Failure)
        assertEquals(PasskeyErrorState.InvalidPasskey, (state as PasskeyState.Failure).errorState)
    }
}
