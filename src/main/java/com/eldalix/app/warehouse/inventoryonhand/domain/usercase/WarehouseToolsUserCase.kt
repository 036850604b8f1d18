/*
 * Declares the warehouse tools operations: fetching a warehouse's special event and its
 * displayable IOH services, and reading the text and settings for emergency hours, the hidden
 * showroom disclaimer, showroom membership and the cake order button.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.data.model.SpecialEventModel
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHServiceItemConfig

interface WarehouseToolsUserCase {

    suspend fun getSpecialEvent(warehouse: WarehouseModel): SpecialEventModel?
    suspend fun getIOHWarehouseServices(homeWarehouseId: Int): List<IOHServiceItemConfig>?
    fun getEmergencyNoSpecialHours(): String
    fun getHiddenShowroomDisclaimerMessage(): String
    /**
     * In the implementation, this is true only when the given id is in the configured showroom
     * warehouse list.
     */
    fun isSelectedWarehouseIsHomeShowroomLocation(homeWarehouseId: Int): Boolean

    fun getCakeOrderButtonSubTitle(): String

    fun getCakeOrderButtonTitle(): String

    fun getCakeOrderEnabledWarehouseList(): CakeOrderConfiguration?

}
