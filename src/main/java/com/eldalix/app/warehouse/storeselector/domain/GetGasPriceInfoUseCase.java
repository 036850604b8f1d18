/*
 * Gas price operations. One is a suspend call that resumes with a Flow of GasPriceModel for a
 * selected warehouse; the other synchronously rebuilds a GasPriceModel from a
 * WarehouseSelectorModel.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.warehouse.storeselector.data.model.GasPriceModel;
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetGasPriceInfoUseCase {
    /**
     * Kotlin suspend function seen from Java; the return value is either the Flow or the
     * suspension marker.
     */
    Object getGasPriceInfo(@NotNull WarehouseModel selectedWarehouse, @NotNull Continuation<? super Flow<GasPriceModel>> continuation);

    /**
     * Plain, non-suspending call that can run directly on the caller's thread.
     */
    @NotNull
    GasPriceModel refreshGasHours(@NotNull WarehouseSelectorModel warehouseSelectorModel);
}
