package com.eldalix.app.apptutorial.presentation.components

import com.eldalix.app.storage.datastore.DataStorePrefManager
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AppRestartDataStoreTest {
    private var tutorial: String? = null
    private var lastVersion = 3
    private val prefs = mockk<DataStorePrefManager>(relaxed = true) {
        coEvery { getAppTutorialLastVersion() } answers { lastVersion }
        coEvery { setAppTutorial(any()) } answers { tutorial = firstArg() }
        coEvery { setAppTutorialLastVersion(any()) } answers { lastVersion = firstArg() }
    }
    private val now = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun anUpdateClearsTheHighlightStatusesAndStoresTheNewVersion() {
        initializeAppRestartDataStoreVariable(prefs, 4, Json, now)

        coVerify { prefs.setAppRestarted(true) }
        assertEquals("[]", tutorial)
        assertEquals(4, lastVersion)
    }

    @Test
    fun theSameVersionKeepsTheStoredStatuses() {
        initializeAppRestartDataStoreVariable(prefs, 3, Json, now)

        coVerify { prefs.setAppRestarted(true) }
        assertNull(tutorial)
        assertEquals(3, lastVersion)
    }
}
