package com.eldalix.app.productdetaillanding.config

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertNull
import org.junit.Test

/** The product page's settings, read from remote configuration when the provider is made. */
class PDPConfigProviderImplTest {

    @Test
    fun aConfigValueThatIsNotAnObjectLeavesTheSettingsUnset() {
        val configuration = mockk<Configuration>(relaxed = true).also {
            every { it.getValue("pdp_config", String::class.java) } returns "42"
        }
        val provider = PDPConfigProviderImpl(
            mockk<Store<GlobalAppState>>(relaxed = true).also { every { it.state } returns mockk<GlobalAppState>(relaxed = true) }, configuration, Json { ignoreUnknownKeys = true }, Dispatchers.Unconfined
        )
        assertNull(provider.getViewName())
    }
}
