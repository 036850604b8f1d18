package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.storage.di.StorageModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The home page's content cache (HomepageCache, which the delivery repository reads and writes for the
 * Explore home) on in-memory preferences, with the app's own Json (StorageModule): a miss, and a hit that does not
 * expire with age, only when the caches are deleted. The coupon offers' cache keeps its entry apart from a feature page's.
 */
class HomepageCacheTest {

    /** Keeps strings and longs in maps; any other preference call fails the test. */
    private class MemoryPrefs(
        val strings: MutableMap<String, String> = mutableMapOf(),
        val longs: MutableMap<String, Long> = mutableMapOf(),
    ) : DataStorePrefManager by unused() {
        override suspend fun getStringValue(key: String, defaultValue: String): String? = strings[key] ?: defaultValue
        override suspend fun setStringValue(key: String, value: String) { strings[key] = value }
        override suspend fun getLongValue(key: String, defaultValue: Long): Long? = longs[key] ?: defaultValue
        override suspend fun setLongValue(key: String, value: Long) { longs[key] = value }
    }

    private val page = HomepageDto(listOf(PageEntry(pageType = "home", title = "Explore", uid = "blt-home")))

    @Test
    fun nothingStoredOrAnEntryThatIsNoHomepageIsAMiss() = runBlocking {
        val prefs = MemoryPrefs()
        val cache = HomepageCache(prefs, StorageModule.provideJsonParser())
        assertNull(cache.getCache())

        prefs.strings["HomepageCache"] = """{"count":0}"""
        prefs.longs["HomepageCache_lastUpdated"] = System.currentTimeMillis()
        assertNull(cache.getCache())
        assertEquals("", prefs.strings["HomepageCache"])
    }

    @Test
    fun homepageDoesNotExpireWithAgeUntilTheCachesAreDeleted() = runBlocking {
        val prefs = MemoryPrefs()
        val cache = HomepageCache(prefs, StorageModule.provideJsonParser())
        cache.setCache(page)
        prefs.longs["HomepageCache_lastUpdated"] = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000
        assertEquals(page, cache.getCache())

        cache.invalidate() // what the repository's deleteCaches does when the content-stack settings change
        assertNull(cache.getCache())
    }

    @Test
    fun aFeaturePageCachedAfterTheCouponOffersLeavesThemInPlace() = runBlocking {
        val prefs = MemoryPrefs()
        val json = StorageModule.provideJsonParser()
        val coupons = CouponOffersCache(prefs, json)
        coupons.setCache(page)
        GenericScaffoldPageCache(prefs, json).setCache(GenericPageDto(listOf()))
        assertEquals(page, coupons.getCache())
    }
}

private fun unused(): DataStorePrefManager =
    Proxy.newProxyInstance(
        DataStorePrefManager::class.java.classLoader,
        arrayOf(DataStorePrefManager::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as DataStorePrefManager
