package com.eldalix.app.warehouse.warehousemain.util

/**
 * An in-memory cache of values by key, each kept for [expiryMinutes] after it was set; an
 * expired entry reads as null and is dropped.
 */
class WarehouseCacheManager<T>(
    private val expiryMinutes: Int,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val entries = mutableMapOf<String, Pair<Long, T>>()

    @Synchronized
    fun getData(key: String): T? {
        val (savedAt, value) = entries[key] ?: return null
        if (clock() - savedAt >= expiryMinutes * 60_000L) {
            entries.remove(key)
            return null
        }
        return value
    }

    @Synchronized
    fun setData(key: String, value: T) {
        entries[key] = clock() to value
    }
}
