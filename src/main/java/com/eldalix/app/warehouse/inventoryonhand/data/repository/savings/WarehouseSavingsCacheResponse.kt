/*
 * Caches one savings response in memory with a separate string key and expires the data by age;
 * setSavingsData records the time and getSavingsData checks it.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository.savings


import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import java.util.concurrent.TimeUnit

class WarehouseSavingsCacheResponse(cacheDuration: Int) {

    private val cacheDurationMillis = TimeUnit.MINUTES.toMillis(cacheDuration.toLong())
    private var cacheKey: String? = null
    private var savingsData: BffIOHSavingResponseDto? = null
    private var timestamp: Long? = null

    fun setCacheKey(key: String) {
        this.cacheKey = key
    }

    fun getCacheKey(): String? {
        return cacheKey
    }

    fun setSavingsData(response: BffIOHSavingResponseDto) {
        this.savingsData = response
        this.timestamp = System.currentTimeMillis()
    }

    // ✅ Null if expired based on configured cache duration
    fun getSavingsData(): BffIOHSavingResponseDto? {
        val now = System.currentTimeMillis()
        // The check is strictly greater: a 5-minute cache stored at time t returns data through
        // t+300000 ms, then nulls it. The timestamp is kept, so null persists until the next
        // setSavingsData. Before any set, the timestamp is null and null is returned.
        if (timestamp != null && (now - timestamp!! > cacheDurationMillis)) {
            savingsData = null
        }
        return savingsData
    }
}
