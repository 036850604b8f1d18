package com.eldalix.app.auth.config

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.every
import io.mockk.mockk
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The sign-in settings read from the remote configuration: the first thing asked of a fresh
 * provider gets the configured value, not the default.
 */
class AuthConfigProviderImplTest {

    private val configuration = mockk<Configuration>()

    private fun provider() = AuthConfigProviderImpl(
        configuration = configuration,
        store = mockk<Store<GlobalAppState>> { every { state } returns mockk(relaxed = true) },
        json = Json { ignoreUnknownKeys = true; isLenient = true },
        onRefreshResetObserverFactory = mockk(relaxed = true),
        logger = mockk(relaxed = true),
        oAuthWebTokenConfiguration = mockk(relaxed = true),
    )

    @Test
    fun fallbackToLoginIsAllowedWhenTheFlagsDoNotDisableIt() {
        every { configuration.getValue(AuthConfigProviderImpl.PASSWORDLESS_FLAGS_KEY, String::class.java) } returns
            """{"disable_fallback":false}"""

        assertTrue(provider().fallbackToLogin())
    }

    @Test
    fun theConfiguredOidcTimeoutIsUsed() {
        every { configuration.getValue(AuthConfigProviderImpl.OIDC_AUTHENTICATION_SETTINGS, String::class.java) } returns
            """{"authentication_flows":[{"flow_type":"app_launch","oidc_timeout_interval":30}]}"""

        assertEquals(30L, provider().getOidcTimeoutInterval())
    }
}
