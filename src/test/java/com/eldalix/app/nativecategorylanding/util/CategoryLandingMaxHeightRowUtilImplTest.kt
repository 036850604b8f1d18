package com.eldalix.app.nativecategorylanding.util

import com.eldalix.app.storage.datastore.DataStorePref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Row heights saved for category pages, kept in preferences across app starts.
 */
class CategoryLandingMaxHeightRowUtilImplTest {

    private val prefs = object : DataStorePref {
        val values = mutableMapOf<String, Any?>()

        override suspend fun <T> setValue(key: String, value: T) {
            values[key] = value
        }

        override suspend fun <T> editValue(key: String, defaultValue: T, method: (T) -> T) {
            @Suppress("UNCHECKED_CAST")
            values[key] = method((values[key] ?: defaultValue) as T)
        }

        override suspend fun removeStringKeyValue(key: String) {
            values.remove(key)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(key: String, defaultValue: T): Flow<T> = flowOf((values[key] ?: defaultValue) as T)
    }

    @Test
    fun clearingAfterARestartAlsoResetsHeightsSavedBeforeIt() = runBlocking {
        CategoryLandingMaxHeightRowUtilImpl(prefs).setMaxRowHeight("tvs", 300, true)

        // A new instance, as after the app restarts.
        val util = CategoryLandingMaxHeightRowUtilImpl(prefs)
        util.setMaxRowHeight("nuts", 200, true)
        util.clearMaxRowHeight()

        assertEquals(-1, util.getMaxRowHeight("tvs", true))
        assertEquals(-1, util.getMaxRowHeight("nuts", true))
    }
}
