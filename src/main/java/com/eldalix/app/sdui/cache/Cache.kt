/*
 * Stores one value of type T as JSON in DataStore preferences under cacheable.key, with its write
 * time kept under cacheable.lastUpdatedTimeKey. Subclasses supply the JSON conversion and the
 * Cacheable settings. getCache returns null when the stored JSON is missing or empty, when the
 * entry is stale, or when parsing fails, and a parse failure also clears both keys. setCache
 * writes the JSON and then the current time, so freshness counts from the last write.
 */
package com.eldalix.app.sdui.cache

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
abstract class Cache<T>(private val dataStorePrefManager: DataStorePrefManager) {
    private val TAG = Cache::class.java.simpleName
    abstract fun fromJson(json: String): T?
    abstract fun toJson(data: T): String
    abstract val cacheable: Cacheable
    private suspend fun isCacheStale(): Boolean {
        // Enabled entries that never expire skip reading the stored time.
        return if (cacheable.enable && cacheable.neverExpire) {
            false
        } else {
            isCacheStale(getLastUpdateTime())
        }
    }
    /**
     * An entry is stale when disabled, when its TTL is zero, or when expired; for example, with
     * ttlInSec 600 and a write at t, it is stale once t + 600000 is below the current millis.
     */
    private fun isCacheStale(lastUpdatedTime: Long): Boolean {
        return (!cacheable.enable
                || cacheable.ttlInSec == 0
                || lastUpdatedTime + (cacheable.ttlInSec * MILLIS_PER_SECOND) < System.currentTimeMillis())
    }
    private suspend fun getCacheJson(): String? {
        return withContext(Dispatchers.IO) {
            try {
                dataStorePrefManager.getStringValue(cacheable.key, "")
            } catch (e: Exception) {
                null
            }
        }

    }
    private suspend fun getLastUpdateTime(): Long {
        // Reads the stored time on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // A missing time becomes 0, so any nonzero TTL counts as expired.
            dataStorePrefManager.getLongValue(cacheable.lastUpdatedTimeKey, 0L) ?: 0L
        }
    }
    private suspend fun resetCache() {
        // getCache treats empty JSON as a miss.
        dataStorePrefManager.setStringValue(cacheable.key, "")
        dataStorePrefManager.setLongValue(cacheable.lastUpdatedTimeKey, 0L)
    }
    suspend fun getCache(): T? {
        val json = getCacheJson()
        return if (json.isNullOrEmpty() || isCacheStale()) {
            return null
        } else {
            try {
                fromJson(json)
            } catch (e: Exception) {
                // Unparseable cached data is cleared
                resetCache()
                null
            }
        }
    }
    suspend fun setCache(data: T, onComplete: () -> Unit = {}) {
        try {
            dataStorePrefManager.setStringValue(cacheable.key, toJson(data))
            dataStorePrefManager.setLongValue(cacheable.lastUpdatedTimeKey, System.currentTimeMillis())
            // Runs only after both writes succeed; if either write throws, it is skipped.
            onComplete()
        } catch (e: Exception) {
            e.message
        }
    }
    suspend fun invalidate() {
        resetCache()
    }
    companion object {
        const val MILLIS_PER_SECOND = 1000
        const val TEN_MIN__IN_SEC = 10 * 60
        const val ONE_HOUR_IN_SEC = 1 * 60 * 60
        const val ONE_DAY_IN_SEC = 24 * 60 * 60
    }
}
