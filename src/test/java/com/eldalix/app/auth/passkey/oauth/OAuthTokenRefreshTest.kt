package com.eldalix.app.auth.passkey.oauth

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.OAuthWebTokenConfiguration
import com.eldalix.app.auth.di.AzureADB2CAssistedFactory
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.dorrotro.data.AzureADB2C
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.model.auth.AuthTokenState
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.util.Base64
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web-login token: OAuthAzureADB2CTokenProviderImpl keeps the token it got and asks the
 * sign-in service (AzureADB2C, faked) for a new one with the stored refresh token only when the
 * kept token's JWT has expired.
 */
@RunWith(RobolectricTestRunner::class)
class OAuthTokenRefreshTest {

    private fun jwt(expiresInSeconds: Long): String {
        val exp = System.currentTimeMillis() / 1000 + expiresInSeconds
        val body = Base64.getEncoder().encodeToString("""{"exp":$exp}""".toByteArray())
        return "eyJhbGciOiJub25lIn0.$body.sig"
    }

    /** Gets a token twice; returns how often the service was asked for a refresh. */
    private fun refreshesForTwoGetTokens(token: String): Int = runBlocking {
        var refreshes = 0
        val service = mockk<AzureADB2C>()
        every { service.runRefreshADB2CToken("stored-refresh-token") } answers {
            refreshes++
            flowOf(PasskeyState.Success(token))
        }
        val tokenUtil = mockk<TokenUtil>(relaxed = true)
        coEvery { tokenUtil.getNonPasskeyRefreshToken() } returns "stored-refresh-token"
        val authConfig = mockk<AuthConfigProvider>()
        every { authConfig.getOAuthWebTokenConfiguration() } returns
            OAuthWebTokenConfiguration(flowUrl = "http://localhost:8080/flow", tokenUrl = "http://localhost:8080/token")
        val provider = OAuthAzureADB2CTokenProviderImpl(
            azureADB2CFactory = object : AzureADB2CAssistedFactory { override fun create() = service },
            tokenUtil = tokenUtil,
            dataStorePrefManager = mockk(relaxed = true),
            authConfigProvider = authConfig,
            logger = mockk(relaxed = true),
            featureFlag = mockk(relaxed = true),
        )

        val first = provider.getToken()
        val second = provider.getToken()

        assertEquals(token, (first as AuthTokenState.Success).token)
        assertEquals(token, (second as AuthTokenState.Success).token)
        refreshes
    }

    @Test
    fun expiredTokenIsRefreshed() {
        assertEquals(2, refreshesForTwoGetTokens(jwt(expiresInSeconds = -60)))
    }

    @Test
    fun validTokenIsKeptWithoutRefresh() {
        assertEquals(1, refreshesForTwoGetTokens(jwt(expiresInSeconds = 3600)))
    }
}
