/*
 * Declares the date and time logic for cake orders. Suspend calls return a Flow of calendar
 * availability, either by warehouse id or by month offset. Plain functions turn a calendar
 * response into AvailableDate lists, list the days of a YearMonth and build time slot strings.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.usecase;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate;
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState;
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Timings;
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderCalenderResponse;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// FQN: com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase
public interface CakeOrderDateTimeUseCase {
    Object getCalenderAvailabilityForCake(int warehouseId, @NotNull Continuation<? super Flow<? extends Response<WarehouseOrderCalenderResponse>>> $completion);

    @NotNull
    List<String> prepareTimeSlots(@Nullable String selectedDate, @NotNull com.eldalix.app.warehouse.warehousecookieorder.domain.model.Timings timings);

    @NotNull
    List<String> generateTimeSlots(@NotNull FormSectionState.PickUpDate timeUtil, @NotNull Timings timeFormatter);

    @NotNull
    List<LocalDate> generateDaysInMonth(@NotNull YearMonth month);

    @NotNull
    List<AvailableDate> getCookiesCalenderData(@NotNull WarehouseOrderCalenderResponse calenderResponse);

    @NotNull
    List<AvailableDate> getCakeCalenderData(@NotNull WarehouseOrderCalenderResponse calenderResponse);

    /**
     * Keyed by monthOffset rather than by warehouse id, and yields AvailableDate items directly
     * instead of the raw calendar response.
     */
    Object getCalenderAvailabilityForCakeOrder(int monthOffset, @NotNull Continuation<? super Flow<? extends Response<List<AvailableDate>>>> $completion);
}
