/*
 * Supplies a region key and suspending lookups of request values. Each lookup may return null.
 */
package com.eldalix.app.sdui.bff

interface BffRequestQueryUtil {

    val regionKey: String

    suspend fun getLocale(): String?
    suspend fun getWarehouseNumber(): String?
    suspend fun getHomeWarehouseState(): String?
    suspend fun getZipcode(): String?
    suspend fun getDistributionCenters(): String?
}
