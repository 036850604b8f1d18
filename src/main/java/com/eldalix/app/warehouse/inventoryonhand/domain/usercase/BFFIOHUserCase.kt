/*
 * Declares the inventory-on-hand use-case contract: item lookups by number, by description and
 * across nearby warehouses, plus price-hiding rules, text and disclaimer content, and error
 * signalling. The detail lookup returns a Flow of Response, while the search methods suspend and
 * return plain lists with no status wrapper.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.data.model.NearByInventoryItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface BFFIOHUserCase {
    suspend fun fetchItemDetailsByItemNumber(
        warehouse: String,
        itemNumber: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        value: Boolean
    ): Flow<Response<BffIOHResponseDto>>

    suspend fun fetchItemByDescription(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        value: Boolean
    ): List<InventoryOHItem>

    /**
     * Every parameter here is nullable, unlike the other lookups.
     */
    suspend fun fetchNearbyItems(
        currentWarehouse: String?,
        itemNumber: String?,
        latitude: Double?,
        longitude: Double?,
        locale: String?
    ): List<NearByInventoryItem>

    suspend fun fetchNearbyWarehouseItems(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        searchType: String
    ): List<InventoryOHItem>

    /**
     * Like onBffException, this exposes a mutable state flow rather than a read-only one, so
     * callers can both observe and assign the value; null is a permitted value.
     */
    suspend fun iohTextContent(): MutableStateFlow<IOHTextContentConfig?>

    /**
     * Department number and category may both be null; how null is treated is left to
     * implementations.
     */
    suspend fun hideAllPrices(
        departmentNumber: String?,
        category: String?
    ): Boolean

    suspend fun hideCouponPrices(
        departmentNumber: String?,
        category: String?
    ): Boolean

    fun onBffException(): MutableStateFlow<Boolean>

    fun getErrorMessageTimeLimit(): Long
    suspend fun fetchDepartmentDisclaimerMessage(departmentName: String?): String?
    suspend fun fetchDefaultDisclaimerMessage(): String?

}
