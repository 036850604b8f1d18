package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home's remote configuration as the home and its personalization read it. */
class HomeConfigProviderImplTest {

    private val configuration = mockk<Configuration>(relaxed = true) {
        every { getValue(any(), any<Class<Any>>()) } returns null
    }
    private val store = mockk<Store<GlobalAppState>> { every { state } returns mockk(relaxed = true) }
    private val provider = HomeConfigProviderImpl(
        store, configuration, Json { ignoreUnknownKeys = true; isLenient = true },
        mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined, mockk(relaxed = true),
    )

    @Test
    fun personalizationThatIsAListGivesNoSurfaces() {
        every { configuration.getValue("personalization", String::class.java) } returns """["home"]"""

        assertEquals(emptyList<String>(), provider.getPersonalizationConfiguration())
    }
}
