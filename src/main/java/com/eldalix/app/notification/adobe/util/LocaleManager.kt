package com.eldalix.app.notification.adobe.util

/**
 * Every method except getProvince follows the Kotlin suspend convention. It takes a Continuation
 * and returns either the result or the suspension marker, so callers outside coroutines cannot use
 * it directly.
 */
interface LocaleManager {
    suspend fun getOldRegion(): String?

    fun getProvince(): String?

    suspend fun getOldWarehouseID(): Int?

    suspend fun getOldWarehouseTerritory(): String?

    suspend fun setOldRegion(value: String)

    suspend fun setOldWarehouseID(warehouseId: Int)

    suspend fun setOldWarehouseTerritory(warehouseTerritory: String)
}
