package com.eldalix.app.nativehome.util

import com.eldalix.app.storage.datastore.DataStorePref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home rows' stored heights, kept across app starts and cleared when a row's list changes. */
class MaxHeightRowUtilImplTest {

    private val stored = mutableMapOf<String, Any?>()
    private val storage = object : DataStorePref {
        override suspend fun <T> setValue(key: String, value: T) { stored[key] = value }
        override suspend fun <T> editValue(key: String, defaultValue: T, method: (T) -> T) = Unit
        override suspend fun removeStringKeyValue(key: String) { stored.remove(key) }
        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(key: String, defaultValue: T): Flow<T> = flowOf((stored[key] ?: defaultValue) as T)
    }

    @Test
    fun clearingAfterARestartAlsoClearsTheHeightsStoredBeforeIt() = runBlocking {
        MaxHeightRowUtilImpl(storage).setMaxRowHeight("A", 300, isPortrait = true)
        val afterRestart = MaxHeightRowUtilImpl(storage)
        afterRestart.setMaxRowHeight("B", 200, isPortrait = true)

        afterRestart.clearMaxRowHeight()

        assertEquals(-1, afterRestart.getMaxRowHeight("A", isPortrait = true))
    }
}
