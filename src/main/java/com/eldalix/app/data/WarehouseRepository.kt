package com.eldalix.app.data

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.FeaturedService
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.HourSet
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

/**
 * Callers that omit isExecutiveMembershipChecked get true, and callers that omit refresh in
 * getLocatorPins get false. getLocatorPins accepts a null center. Flow lookups wrap their results
 * in Response. The suspend lookups getHomeWarehouseServices, getHomeWarehouseState and
 * getExectiveMemFilter return nullable values, so callers must handle null. The closure, emergency
 * and delivery text getters are synchronous and non-null.
 */
interface WarehouseRepository {
    /**
     * Returns a [Flow] of warehouses that mmatch the filter criteria for the exercutive member
     */
    fun getWarehouseSearchResultList(
        center: LatLng,
        filters: List<FilterModel>?,
        isExecutiveMembershipChecked: Boolean = true
    ): Flow<Response<List<WarehouseModel>>>

    /** Returns a [Flow] of a warehouses that match the warehouse identifier */
    fun getWarehouseDetails(warehouseId: Int): Flow<Response<WarehouseModel>>

    /** Returns a [List] of featured services */
    fun fetchFeaturedServices(): Flow<List<FeaturedService>>

    /** Returns a [List] of retail services for a warehouse */
    suspend fun getHomeWarehouseServices(warehouseId: Int): List<Service>?

    suspend fun getHomeWarehouseState(warehouseId: Int): String?

    /** Returns a [String] representing the upcoming warehouse closure text banner text */
    fun getUpcomingWarehouseClosureText(): String

    /** Returns a [String] representing the upcoming warehouse more details */
    fun getUpcomingWarehouseMoreDetailsTitle(): String

    /** Returns a [String] representing the upcoming warehouse more opens title */
    fun getUpcomingWarehouseOpensTitle(): String

    /** Returns a [String] representing the upcoming waerhouse has emergency */
    fun getUpcomingEmergencyTitle(): String

    /** Returns a [String] representing the emergency after header */
    fun getEmergencyWithSpecialHoursTitle(): String

    /** Returns a [String] representing the emergency header */
    fun getEmergencyWithoutSpecialHoursTitle(): String

    /** Returns a [String] representing temporary title */
    fun getSeeWarehouseSpecialHoursTitle(): String

    /** Returns a [HourSet] representation of what hours Colchester is available for Gas Purchases */
    fun getColchesterSpecialGasHours(): Flow<Response<HourSet>>

    /** Returns a [String] to standard delivery messaging */
    fun getDeliveryCodeStatusAvailableMessage(): String

    /** Returns a [List] of warehouses near a location */
    fun getLocatorPins(
        center: LatLng?,
        refresh: Boolean = false
    ): Flow<Response<List<WarehouseModel>>>

    /** Return a [Flow] of FuelPrices **/
    fun getGasPriceOfWarehouse(
        warehouseId: Int,
        fuelDeliveryType: String?
    ): Flow<Response<FuelPrices>>

    /** Returns a [String] representing exectiveMemFilterAValue */
    suspend fun getExectiveMemFilter(): String?
}
