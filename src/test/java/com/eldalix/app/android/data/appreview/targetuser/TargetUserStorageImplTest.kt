package com.eldalix.app.android.data.appreview.targetuser

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.eldalix.app.common.util.UserType
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.gson.Gson
import io.mockk.mockk
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app review's user types are kept as one JSON set in a preferences DataStore: a type is
 * stored once, and a second add of the same type reports that nothing was new. (Robolectric: the
 * DataStore's file moves read android.os.Build.)
 */
@RunWith(RobolectricTestRunner::class)
class TargetUserStorageImplTest {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dir: File = Files.createTempDirectory("target-user").toFile()

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun aTypeIsStoredOnceAndReadBack() = runBlocking {
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            File(dir, "review_user_types.preferences_pb")
        }
        val storage = TargetUserStorageImpl(dataStore, TargetUserTypeParserImpl(Gson()), mockk<FeatureFlag>(relaxed = true))

        assertTrue(storage.addUserType(UserType.PHARMACY))
        assertTrue(storage.addUserType(UserType.PURCHASE))
        assertFalse(storage.addUserType(UserType.PHARMACY))
        assertEquals(setOf(UserType.PHARMACY, UserType.PURCHASE), storage.getUserTypes())
    }

    @Test
    fun twoTypesAddedAtTheSameTimeAreBothKept() = runBlocking {
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            File(dir, "review_user_types.preferences_pb")
        }
        // A slow read of the stored JSON, so that both adds overlap.
        val parser = TargetUserTypeParserImpl(Gson())
        val slowParser = object : TargetUserTypeParser by parser {
            override fun parseJsonToUserTypes(json: String): Set<UserType> {
                Thread.sleep(100)
                return parser.parseJsonToUserTypes(json)
            }
        }
        val storage = TargetUserStorageImpl(dataStore, slowParser, mockk<FeatureFlag>(relaxed = true))

        listOf(UserType.PHARMACY, UserType.PURCHASE)
            .map { type -> async(Dispatchers.IO) { storage.addUserType(type) } }
            .awaitAll()

        assertEquals(setOf(UserType.PHARMACY, UserType.PURCHASE), storage.getUserTypes())
    }
}
