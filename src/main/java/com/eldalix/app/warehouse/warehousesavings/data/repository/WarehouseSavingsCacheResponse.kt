/*
 * Holds one savings response and its key, and expires the response on read once more than the
 * configured minutes have passed since it was last set.
 */
package com.eldalix.app.warehouse.warehousesavings.data.repository

import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import java.util.concurrent.TimeUnit

class WarehouseSavingsCacheResponse(cacheDurationMinutes: Int) {
    internal var cacheKey: String? = null
    internal var savingsData: BffIOHSavingResponseDto? = null
    private var timestamp: Long? = null
    private val cacheDurationMillis = TimeUnit.MINUTES.toMillis(cacheDurationMinutes.toLong())

    fun getCacheKey(): String? = cacheKey

    // Drops the cached data once it is older than the configured duration
    fun getSavingsData(): BffIOHSavingResponseDto? {
        val currentTime = System.currentTimeMillis()
        // With 5 minutes the limit is 300000 ms, so a read 300001 ms after a set clears the data,
        // while cacheKey stays.
        if (timestamp != null && (currentTime - timestamp!!) > cacheDurationMillis) {
            savingsData = null
        }
        return savingsData
    }

    fun setCacheKey(key: String) {
        cacheKey = key
    }

    fun setSavingsData(response: BffIOHSavingResponseDto) {
        savingsData = response
        timestamp = System.currentTimeMillis()
    }
}
