/*
 * Contract for warehouse feature switches: plain boolean checks, observable StateFlows for the Pdp
 * flags, a Compose MutableState holding the selected warehouse, and calls that set, initialise,
 * update and clear that config.
 */
package com.eldalix.app.sdui.contentstack.model.warehouseconfig;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface WarehouseConfigHandler {
    boolean isBOPIEnabled();

    boolean isMDOEnabled();

    boolean isWIOEnabled();

    boolean isWapoPdpEnabledForSelectedWarehouse();

    boolean isWareHousePickupStock();

    boolean isWarehouseEnabled();

    void setWareHouseConfigData();

    boolean shouldShowAvailableInWareHouse();

    @NotNull
    StateFlow<Boolean> getPdpBopieEnabledFlow();

    @NotNull
    StateFlow<Boolean> getPdpWarehouseEnabledFlow();

    @NotNull
    StateFlow<Boolean> getPdpWioEnabledFlow();

    /**
     * Returned as MutableState, so callers can read and replace the selected warehouse state, and
     * Compose readers recompose when it changes.
     */
    @NotNull
    MutableState<WareHouseConfigHandlerImpl.SelectedWareHouseState> getSelectedWareHouseState();

    boolean isPdpBOPIEnabled();

    boolean isPdpWIOEnabled();

    boolean isPdpWarehouseEnabled();

    void clearPdpWarehouseConfig();

    void initPdpWarehouseConfig();

    /**
     * Takes a non-null warehouse id string.
     */
    void updatePdpWarehouseConfig(@NotNull String warehouseId);
}
