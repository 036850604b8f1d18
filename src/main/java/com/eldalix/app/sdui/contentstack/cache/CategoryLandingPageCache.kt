/*
 * An in-memory, time-limited cache of category landing pages, keyed by the first page entry's
 * pageId with the CLP_ prefix. Entries live in a companion HashMap, so every instance shares them
 * and they vanish when the process ends. Each lookup re-reads the threshold from Configuration,
 * falling back to 300 seconds, and evicts an entry as soon as it is found stale.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import java.util.HashMap
import javax.inject.Inject

class CategoryLandingPageCache @Inject constructor(
    private val configuration: Configuration,
) {
    private val categoryCacheThreshold: Long
        get() = configuration.getValue(
            CATEGORY_CACHE_THRESHOLD, Long::class.java
        ) ?: DefaultClpThresholdSeconds

    /**
     * For example, a threshold of 300 gives 300000 ms, so an entry stored at 1000000 becomes stale
     * once the clock passes 1300000.
     */
    private fun isCacheStale(lastCached: Long): Boolean {
        // Threshold is configured in seconds, timestamps are in milliseconds
        val cacheThreshold = (categoryCacheThreshold) * 1000
        return (lastCached + cacheThreshold) < System.currentTimeMillis()
    }

    /**
     * The key must already carry the CLP_ prefix from getKey, because setCache stores entries
     * under prefixed keys.
     */
    fun getCache(key: String): CategoryLandingPageDto? {

        if (clpCacheHash.containsKey(key)) {
            val cachedEntry = clpCacheHash[key]
            if (!isCacheStale(cachedEntry?.lastUpdatedTime ?: DefaultClpThresholdSeconds)) {
                return clpCacheHash[key]?.response
            } else {
                // Stale entries are removed here, so later lookups miss without having to check
                // age again.
                clpCacheHash.remove(key)
            }
        }
        return null
    }

    fun setCache(dto: CategoryLandingPageDto) {

        // Only the first page entry's pageId is used. Without one, the DTO is silently left
        // uncached.
        val pageId = dto.pageEntries?.firstOrNull()?.pageId
        if (pageId != null) {
            clpCacheHash[pageId.getKey()] =
                CostcoCacheResponse(
                    response = dto, lastUpdatedTime = System.currentTimeMillis()
                )
        }
    }

    companion object {
        private val clpCacheHash = HashMap<String, CostcoCacheResponse>()
    }
}
