package com.eldalix.app.ui.util

interface RequestQueryUtil {
    suspend fun getDistributionCentersListWithWarehouseNumber(warehouseNumber: String?): List<String>

    suspend fun getDistributionCentersPickup(): String?

    suspend fun getDistributionCentersWithWarehouseNumber(warehouseNumber: String): String?

    suspend fun getHomeWarehouseState(): String

    suspend fun getLocale(): String

    fun getRegionKey(): String

    suspend fun getUserStateLocation(): String

    suspend fun getWarehouseNumber(): String

    suspend fun getZipcode(): String

    companion object {
        const val HOME_WAREHOUSE_STATE = "HOME_WAREHOUSE_STATE"
    }
}
