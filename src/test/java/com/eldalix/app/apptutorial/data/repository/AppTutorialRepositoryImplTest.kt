package com.eldalix.app.apptutorial.data.repository

import com.eldalix.app.storage.datastore.DataStorePrefManager
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The visited-features map of the app tutorial: what is saved is read back as the same map, also
 * when it holds more than the 100 entries that are encoded at a time.
 */
class AppTutorialRepositoryImplTest {

    private var stored = ""
    private val dataStorePrefManager = mockk<DataStorePrefManager> {
        coEvery { setAppTutorialFeatureVisitedMap(any()) } answers { stored = firstArg() }
        coEvery { getAppTutorialFeatureVisitedMap() } answers { stored }
    }
    private val repository = AppTutorialRepositoryImpl(
        mockk(relaxed = true),
        Json { ignoreUnknownKeys = true; isLenient = true },
        mockk(relaxed = true),
        dataStorePrefManager,
    )

    private fun savedAndReadBack(map: Map<String, Boolean>) = runBlocking {
        repository.updateFeatureVisitedMapping(map)
        repository.getFeatureVisitedMapping().first()
    }

    @Test
    fun aSmallMapIsReadBackAsSaved() {
        val map = mapOf("digitalWallet" to true, "autoApply" to false)
        assertEquals(map, savedAndReadBack(map))
    }

    @Test
    fun aMapOfMoreThanOneHundredFeaturesIsReadBackAsSaved() {
        val map = (1..250).associate { "feature$it" to (it % 3 == 0) }
        assertEquals(map, savedAndReadBack(map))
    }
}
