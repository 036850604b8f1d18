package com.eldalix.app.sdui.contentstack.model.warehouseconfig

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

interface WarehouseConfigHandler {
    fun isBOPIEnabled(): Boolean

    fun isMDOEnabled(): Boolean

    fun isWIOEnabled(): Boolean

    fun isWapoPdpEnabledForSelectedWarehouse(): Boolean

    fun isWareHousePickupStock(): Boolean

    fun isWarehouseEnabled(): Boolean

    fun setWareHouseConfigData()

    fun shouldShowAvailableInWareHouse(): Boolean

    /**
     * PDP flags are exposed both as StateFlow for observers and as plain booleans for one-off
     * reads.
     */
    val pdpBopieEnabledFlow: StateFlow<Boolean>

    val pdpWarehouseEnabledFlow: StateFlow<Boolean>

    val pdpWioEnabledFlow: StateFlow<Boolean>

    /**
     * Returns MutableState, so callers can read and also replace the selected warehouse state.
     */
    val selectedWareHouseState: MutableState<WareHouseConfigHandlerImpl.SelectedWareHouseState>

    fun isPdpBOPIEnabled(): Boolean

    fun isPdpWIOEnabled(): Boolean

    fun isPdpWarehouseEnabled(): Boolean

    fun clearPdpWarehouseConfig()

    fun initPdpWarehouseConfig()

    fun updatePdpWarehouseConfig(warehouseId: String)
}
