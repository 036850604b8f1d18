package com.eldalix.app.sdui.cache

import com.eldalix.app.storage.datastore.DataStorePrefManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CacheTest {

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

    private class TestCacheable(
        private var enable: Boolean = true,
        private var ttlInSec: Int = 600,
        private val neverExpire: Boolean = false,
    ) : Cacheable {
        override fun getKey(): String = "test_page"
        override fun getEnable(): Boolean = enable
        override fun setEnable(enable: Boolean) { this.enable = enable }
        override fun getTtlInSec(): Int = ttlInSec
        override fun setTtlInSec(ttlInSec: Int) { this.ttlInSec = ttlInSec }
        override fun getNeverExpire(): Boolean = neverExpire
    }

    /** A cache of plain strings; a stored value starting with "!" cannot be parsed. */
    private class StringCache(prefs: DataStorePrefManager, override val cacheable: Cacheable) : Cache<String>(prefs) {
        override fun fromJson(json: String): String? {
            require(!json.startsWith("!")) { "unparseable" }
            return json
        }
        override fun toJson(data: String): String = data
    }

    @Test
    fun storedPageIsReturnedWithinItsTtl() = runBlocking {
        val cache = StringCache(MemoryPrefs(), TestCacheable())
        cache.setCache("home-page")
        assertEquals("home-page", cache.getCache())
    }

    @Test
    fun emptyCacheIsAMiss() = runBlocking {
        assertNull(StringCache(MemoryPrefs(), TestCacheable()).getCache())
    }

    @Test
    fun entryOlderThanTtlIsStaleUnlessItNeverExpires() = runBlocking {
        val prefs = MemoryPrefs()
        prefs.strings["test_page"] = "home-page"
        prefs.longs["test_page_lastUpdated"] = System.currentTimeMillis() - 601_000L
        assertNull(StringCache(prefs, TestCacheable(ttlInSec = 600)).getCache())
        assertEquals("home-page", StringCache(prefs, TestCacheable(neverExpire = true)).getCache())
    }

    @Test
    fun disabledCacheNeverHits() = runBlocking {
        val cache = StringCache(MemoryPrefs(), TestCacheable(enable = false))
        cache.setCache("home-page")
        assertNull(cache.getCache())
    }

    @Test
    fun unparseableEntryIsClearedAndMisses() = runBlocking {
        val prefs = MemoryPrefs()
        val cache = StringCache(prefs, TestCacheable())
        cache.setCache("!broken")
        assertNull(cache.getCache())
        assertEquals("", prefs.strings["test_page"])
        assertEquals(0L, prefs.longs["test_page_lastUpdated"])
    }

    @Test
    fun invalidateDropsTheEntry() = runBlocking {
        val cache = StringCache(MemoryPrefs(), TestCacheable())
        cache.setCache("home-page")
        cache.invalidate()
        assertNull(cache.getCache())
    }
}

private fun unused(): DataStorePrefManager =
    Proxy.newProxyInstance(
        DataStorePrefManager::class.java.classLoader,
        arrayOf(DataStorePrefManager::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as DataStorePrefManager
