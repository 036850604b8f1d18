package com.eldalix.app.bottomtabnavigation.data.repository

import com.eldalix.app.core.configuration.Configuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BottomTabNavigationRepositoryImplTest {

    private class FakeConfiguration(private val values: Map<String, String>) : Configuration {
        var reads = 0
        override fun fetchConfiguration() {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(key: String, classType: Class<T>): T? {
            reads++
            return values[key] as T?
        }
        override fun initialize() {}
        override fun fetchConfigurationWithCacheExpiration(cacheExpiration: Long) {}
        override fun areLiveUpdatesOn(): Boolean = false
        override fun listenLiveUpdate() {}
        override fun setLocale(locale: String) {}
    }

    private val tabsJson = """
        [
          {"active":true,"iconActive":"https://img.example.test/explore_on.png","iconInactive":"https://img.example.test/explore_off.png","tab":"explore","tag":"Explore","title":"Explore","useNative":true},
          {"active":false,"iconActive":"a","iconInactive":"b","tab":"shop","tag":"Shop","targetUrl":"https://www.shop.example/","title":"Shop","useNative":false,"unknownKey":1},
          {"active":false,"iconActive":"a","iconInactive":"b","tab":"warehouse","tag":"Warehouse","title":"Warehouse","useNative":true},
          {"active":false,"iconActive":"a","iconInactive":"b","tab":"cart","tag":"Cart","title":"Cart","useNative":false},
          {"active":false,"iconActive":"a","iconInactive":"b","tab":"account","tag":"Account","title":"Account","useNative":true}
        ]
    """.trimIndent()

    @Test
    fun tabsAreReadFromTheBottomNavItemsKeyInTheirOrder() = runBlocking {
        val repository = BottomTabNavigationRepositoryImpl(
            FakeConfiguration(mapOf("bottom_nav_items" to tabsJson)),
            Json { ignoreUnknownKeys = true }
        )

        val tabs = repository.getBottomTabNavigationItems().first()

        assertEquals(listOf("Explore", "Shop", "Warehouse", "Cart", "Account"), tabs.map { it.tag })
        assertEquals("https://www.shop.example/", tabs[1].targetUrl)
        assertEquals(null, tabs[0].targetUrl)
        assertTrue(tabs[0].active && tabs[0].useNative)
        assertEquals(null, tabs[0].activeBitmap)
    }

    @Test
    fun missingOrMalformedConfigurationGivesNoTabs() = runBlocking {
        val json = Json { ignoreUnknownKeys = true }
        val missing = BottomTabNavigationRepositoryImpl(FakeConfiguration(emptyMap()), json)
        val malformed = BottomTabNavigationRepositoryImpl(
            FakeConfiguration(mapOf("bottom_nav_items" to "[{\"tag\":\"Explore\"")), json
        )
        // A tab without its required fields is not a tab either
        val incomplete = BottomTabNavigationRepositoryImpl(
            FakeConfiguration(mapOf("bottom_nav_items" to "[{\"tag\":\"Explore\"}]")), json
        )

        assertTrue(missing.getBottomTabNavigationItems().first().isEmpty())
        assertTrue(malformed.getBottomTabNavigationItems().first().isEmpty())
        assertTrue(incomplete.getBottomTabNavigationItems().first().isEmpty())
    }

    @Test
    fun everyCollectionReadsTheConfigurationAgain() = runBlocking {
        val configuration = FakeConfiguration(mapOf("bottom_nav_items" to tabsJson))
        val flow = BottomTabNavigationRepositoryImpl(configuration, Json { ignoreUnknownKeys = true })
            .getBottomTabNavigationItems()

        flow.first()
        flow.first()

        assertEquals(2, configuration.reads)
    }
}
