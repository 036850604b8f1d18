/*
 * Warehouse selection operations, mostly Kotlin suspend functions seen from Java with a trailing
 * Continuation and an Object return. Coordinate-based lookups resume with Flows of
 * Response-wrapped WarehouseSelectorModel. The other calls cover the default warehouse id for a
 * zip code, re-deriving hours on an existing model, building change-warehouse lists, and setting
 * the home warehouse.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel;
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetWarehouseStoreSelectionUseCase {
    /**
     * Latitude and longitude are passed as strings, not numbers.
     */
    Object getWarehouseAndGasPriceInformation(@NotNull String lat, @NotNull String lng, @NotNull Continuation<? super Flow<? extends Response<WarehouseSelectorModel>>> continuation);
    Object getWarehouseToolsInformation(@NotNull String lat, @NotNull String lng, int warehouseId, @NotNull Continuation<? super Flow<? extends Response<WarehouseSelectorModel>>> continuation);
    /**
     * Synchronous call that returns a primitive int, so it has no way to report a missing
     * warehouse except through some int value.
     */
    int getDefaultWarehouseId(@NotNull String zipCode);
    @NotNull
    WarehouseSelectorModel refreshWarehouseHours(@NotNull WarehouseSelectorModel warehouseSelectorModel);
    /**
     * Takes the candidate warehouses, the selected position, the current warehouse, the delivery
     * zip code and several flags plus an int type. It resumes with a Flow of
     * ChangeHomeWarehouseModel lists.
     */
    Object getChangeWarehouseList(@NotNull List<WarehouseModel> warehouses, @NotNull LatLng selectedLatLng, @NotNull WarehouseModel currentWarehouse, @NotNull String deliveryZipCode, boolean isAddressEntered, boolean isPharmacy, boolean isGasService, int type, boolean toShowInstall, @NotNull Continuation<? super Flow<? extends List<ChangeHomeWarehouseModel>>> continuation);
    /**
     * Completes with Unit once the home warehouse id and the delivery cost code and text have been
     * handed over.
     */
    Object setHomeWarehouse(int homeWarehouseId, @NotNull String deliveryCostCode, @NotNull String deliveryCostText, @NotNull Continuation<? super Unit> continuation);
}
