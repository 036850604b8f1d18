/*
 * Declares the cake order data source. An Activity is handed in through setActivity. Two Kotlin
 * suspend calls each return a Flow of Response values: one submits an order request and one
 * fetches available dates for a warehouse number.
 */
package com.eldalix.app.warehouse.warehousecakeorder.data.repository;

import android.app.Activity;

import com.eldalix.app.core.model.network.CakeOrderRequest;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// FQN: com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepository
public interface OrderCakeRepository {

    void setActivity(@NotNull Activity activity);

    /**
     * The result arrives through $completion as a Flow, not directly.
     */
    Object submitCakeOrder(@NotNull CakeOrderRequest request, @NotNull Continuation<? super Flow<? extends Response<CakeOrderResponse>>> $completion);

    Object getAvailableDates(int warehouseNumber, @NotNull Continuation<? super Flow<? extends Response<List<AvailableDate>>>> $completion);
}
