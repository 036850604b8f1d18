/*
 * Declares the data source for inventory-on-hand lookups: item search by description, nearby items
 * by coordinates, items across nearby warehouses, and three content configs (text content, image
 * disclaimer, hide-price list). The three search calls wrap their payload in Response, while the
 * config calls emit the model itself. Every method is suspend and returns a nullable Flow, so
 * callers must handle a null Flow as well as the values it emits.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHNearByResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHNearByWarehouseResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import kotlinx.coroutines.flow.Flow

/**
 * BFF Repository for IOH
 */
interface BFFIOHRepository {

    /**
     * Takes both the current and the selected warehouse together with sort field, sort direction
     * and locale, all non-null, while fetchNearByItems accepts every argument as nullable.
     */
    suspend fun fetchItemByDescription(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        isValidMember: Boolean
    ): Flow<Response<BffIOHResponseDto>>?

    suspend fun fetchNearByItems(
        currentWarehouse: String?,
        itemNumber: String?,
        latitude: Double?,
        longitude: Double?,
        locale: String?
    ): Flow<Response<BffIOHNearByResponseDto>>?

    suspend fun fetchIOHTextContentConfig(): Flow<IOHTextContentConfig>?

    suspend fun fetchImageDisclaimerMessage(): Flow<IOHPDPImageDisclaimerMessage>?

    suspend fun fetchIOHHidePriceList(): Flow<IOHHidePriceList>?

    suspend fun fetchNearByWarehouseItems(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        searchType: String
    ): Flow<Response<BffIOHNearByWarehouseResponseDto>>?
}
