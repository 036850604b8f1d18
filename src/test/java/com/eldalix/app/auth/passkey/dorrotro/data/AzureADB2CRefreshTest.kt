package com.eldalix.app.auth.passkey.dorrotro.data

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.OAuthWebTokenConfiguration
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.dorrotro.data.model.AzureADB2CParams
import com.eldalix.app.auth.util.AzureADB2CUtilImpl
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Refreshing a token with the sign-in service: a refresh answered with an expired grant
 * (invalid_grant) is reported as expired, so the member is asked to sign in again.
 */
@RunWith(RobolectricTestRunner::class)
class AzureADB2CRefreshTest {

    private val nativeNetworkClient = mockk<NativeNetworkClient>()
    private val authConfigProvider = mockk<AuthConfigProvider>(relaxed = true)

    private fun service() = AzureADB2C(
        azureADB2CUtil = AzureADB2CUtilImpl(),
        nativeOidcFlow = mockk(relaxed = true),
        webOidcFlow = mockk(relaxed = true),
        oAuthTokenFlow = mockk(relaxed = true),
        nativeNetworkClient = nativeNetworkClient,
        networkClientUtil = mockk(relaxed = true),
        tokenUtil = mockk(relaxed = true),
        authConfigProvider = authConfigProvider,
        oidcSessionManager = mockk(relaxed = true),
        logger = mockk(relaxed = true),
    )

    private fun expiredGrant(): Response = Response.Builder()
        .request(Request.Builder().url("https://signin.example.test/token").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body("""{"error":"invalid_grant","error_description":"The refresh token has expired."}""".toResponseBody())
        .build()

    @Test
    fun anExpiredWebLoginRefreshTokenIsReportedAsExpired() = runBlocking {
        every { authConfigProvider.getOAuthWebTokenConfiguration() } returns
            OAuthWebTokenConfiguration(tokenUrl = "https://signin.example.test/token", clientId = "cid")
        every { nativeNetworkClient.makePostRequest("https://signin.example.test/token", any()) } returns flowOf(expiredGrant())

        val state = service().runRefreshADB2CToken("stored-refresh-token").first()

        assertTrue("$state", state is PasskeyState.Expired)
    }

    @Test
    fun anExpiredPasskeyRefreshTokenIsReportedAsExpired() = runBlocking {
        every { authConfigProvider.getOidcFlowConfigurations() } returns null
        every { nativeNetworkClient.makePostRequest(AzureADB2CParams().tokenUrl, any()) } returns flowOf(expiredGrant())

        val state = service().runRefresh(AzureADB2CParams(jwt = "stored-refresh-token")).first()

        assertTrue("$state", state is PasskeyState.Expired)
    }
}
