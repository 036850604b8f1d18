/*
 * Declares the cookie order operations that callers rely on. Coroutine-style calls return Flows of
 * Response, one for the available dates and one for placing an order. A coroutine-style call looks
 * up the user's email. Plain getters return the UI config, the warehouse location config and two
 * disclaimer strings.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.usecase;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate;
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderResponse;
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation;
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderFormState;
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse;
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case for the CookieOrder feature.
 */
public interface CookieOrderUseCase {
    /**
     * Follows the coroutine convention: the caller's Continuation receives the Flow, and the
     * Object return may be the suspension marker rather than a value. The dates then arrive as
     * Response items on that Flow.
     */
    Object getCookieAvailableDate(int warehouse,
                                  @NotNull
    Continuation<? super Flow<? extends Response<List<AvailableDate>>>> $completion);
    
    @NotNull
    public CookieOrderUIConfigResponse getCookieOrderUIConfig();
    
    @NotNull
    public WarehouseOrderLocation getCookieOrderWarehouseLocationConfig();
    
    public Object getUserEmailAddress(@NotNull
    Continuation<? super String> $completion);
    
    /**
     * Takes the form state, the chosen cookie, a quantity and a date string. The resulting Flow
     * emits Response values wrapping the WarehouseOrderResponse.
     */
    public Object placeCookieOrder(@NotNull
    CookieOrderFormState item, @NotNull
    CookieInformation cookieType, int quantity, @NotNull
    String date, @NotNull
    Continuation<? super Flow<? extends Response<WarehouseOrderResponse>>> $completion);
    
    @NotNull
    public String getPhoneConsentDisclaimer();
    
    @NotNull
    public String getPickUpDateDisclaimer();
}
