/*
 * Declares suspending calls that fetch available order dates and submit a warehouse order. Each
 * call yields a Flow of Response values.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository;

import com.eldalix.app.core.model.network.WarehouseOrderRequest;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderCalenderResponse;
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderResponse;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WarehouseOrderRepository {
    /**
     * Uses the Kotlin suspend convention: the Continuation receives the Flow, and the Object
     * return may be the suspension marker. The month is passed as a non-null String.
     */
    Object getAvailableDates(int warehouseId, @NotNull String month, @NotNull Continuation<? super Flow<? extends Response<WarehouseOrderCalenderResponse>>> $completion);

    /**
     * Takes a non-null request and follows the same suspend convention as getAvailableDates.
     */
    Object submitWarehouseOrder(@NotNull WarehouseOrderRequest request, @NotNull Continuation<? super Flow<? extends Response<WarehouseOrderResponse>>> $completion);
}
