/*
 * Contract for the home and selected warehouse state: refreshing and clearing the home warehouse,
 * gas station details and hours, relocation prompts, and two listener lists. Home-warehouse
 * listeners receive a Warehouse; save listeners receive a Delegate<Void> call. getSharedInstance
 * reads a static field on WarehouseManagerImpl, so that implementation must have been constructed
 * before the call, otherwise the result is null.
 */
package com.eldalix.app.android.ui.warehouse;

import android.content.Context;

import com.eldalix.app.android.ui.warehouse.hours.HourSet;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.raizlabs.android.coreutils.functions.Delegate;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WarehouseManager {
    /**
     * The older screens' static form: the one instance Hilt creates (set in WarehouseManagerImpl's constructor).
     */
    static WarehouseManager getSharedInstance() {
        return WarehouseManagerImpl.instance;
    }

    void refreshHomeWarehouseFromServer();

    @Nullable
    Warehouse getHomeWarehouse();

    /**
     * Takes a WarehouseManager argument as well as being one, so callers may pass the instance to
     * consult.
     */
    boolean isHomeWarehouseABusinessCenter(@NotNull WarehouseManager warehouseManager);

    boolean isWarehouseEarlyGasWarehouseEnabled();

    void setSelectedWarehouseData(@NotNull Warehouse warehouse);

    int getWarehouseNumber();

    /**
     * addToDatabase selects whether the new home warehouse is also persisted.
     */
    void setHomeWarehouse(@NotNull Warehouse warehouse, boolean addToDatabase);

    void setHomeWarehouseForTesting(@NotNull Warehouse warehouse);

    @NotNull
    Map<String, Integer> getSelectedWarehousesMap();

    @Nullable
    Service getGasService();

    boolean isStandaloneGasStation();

    @Nullable
    String getGasStationTempClosed();

    @Nullable
    String getGasPriceInfo();

    void setGasPriceInfo(@NotNull String gasPriceInfo);

    /**
     * Despite its name, it takes no argument and returns a nullable String.
     */
    @Nullable
    String setGasStationStatus();

    boolean isStandaloneGasEnabled();

    void setHomeWarehouseData(int warehouseNumber);

    void clearHomeWarehouse();

    void clearHomeWarehouseForTesting();

    /**
     * Each add should be matched by a remove with the same Delegate instance.
     */
    void addHomeWarehouseEventListener(@NotNull Delegate<Warehouse> homeWarehouseEventListener);

    void removeHomeWarehouseEventListener(@NotNull Delegate<Warehouse> homeWarehouseEventListener);

    void addWarehouseSaveEventListener(@NotNull Delegate<Void> warehouseSaveEventListener);

    void removeWarehouseSaveEventListener(@NotNull Delegate<Void> warehouseSaveEventListener);

    void updateWarehouseGasStationHours(@NotNull Warehouse warehouse, @NotNull HourSet gasStationHourSet);

    void invalidateHomeWarehouseInMemory();

    void showRelocationPromptIfNecessary(@NotNull Context context);
}
