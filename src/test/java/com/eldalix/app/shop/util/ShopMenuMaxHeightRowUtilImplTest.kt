package com.eldalix.app.shop.util

import com.eldalix.app.categorylanding.util.CategoryLandingMaxHeightRowUtilImpl
import com.eldalix.app.storage.datastore.DataStorePref
import io.mockk.mockk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Row heights saved for the shop menu, kept in the same preferences as the category pages' heights.
 */
class ShopMenuMaxHeightRowUtilImplTest {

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
    fun clearingAlsoResetsHeightsACategoryPageSaved() = runBlocking {
        val categoryPage = CategoryLandingMaxHeightRowUtilImpl(mockk(relaxed = true), prefs)
        val shop = ShopMenuMaxHeightRowUtilImpl(mockk(relaxed = true), prefs)
        categoryPage.setMaxRowHeight("tvs", 300, true)
        shop.setMaxRowHeight("nuts", 200, true)

        shop.clearMaxRowHeight()

        assertEquals(-1, categoryPage.getMaxRowHeight("tvs", true))
        assertEquals(-1, shop.getMaxRowHeight("nuts", true))
    }
}
