package com.eldalix.app.productdetaillanding.config

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The product page's warehouse inventory settings, read from remote configuration when the provider is made. */
class IOHConfigProviderImplTest {

    private fun providerWith(iohConfig: String): IOHConfigProviderImpl {
        val configuration = mockk<Configuration>(relaxed = true).also {
            every { it.getValue(any(), String::class.java) } returns null
            every { it.getValue("warehouse_ioh_bff_config", String::class.java) } returns iohConfig
        }
        return IOHConfigProviderImpl(
            mockk<Store<GlobalAppState>>(relaxed = true).also { every { it.state } returns mockk<GlobalAppState>(relaxed = true) }, configuration, Json { ignoreUnknownKeys = true },
            mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined, mockk(relaxed = true)
        )
    }

    @Test
    fun aConfigValueIsRead() {
        assertEquals("https://ioh.example/item", providerWith("""{"searchByItemUrl":"https://ioh.example/item"}""").getSearchByItemUrl())
    }

    @Test
    fun aConfigValueOfAnotherShapeLeavesTheSettingsUnset() {
        assertNull(providerWith("""["https://ioh.example/item"]""").getSearchByItemUrl())
    }
}
