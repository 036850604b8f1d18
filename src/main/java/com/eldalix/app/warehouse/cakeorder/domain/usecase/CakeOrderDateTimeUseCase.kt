/*
 * Declares the calendar side of cake ordering: a flow of dates a warehouse can take orders for, a
 * month laid out as grid cells, and the pickup times offered for a chosen date.
 */
package com.eldalix.app.warehouse.cakeorder.domain.usecase

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.cakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.cakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Timings
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.Flow

interface CakeOrderDateTimeUseCase {
    suspend fun getCalenderAvailabilityForCakeOrder(warehouseId: Int): Flow<Response<List<AvailableDate>>>
    /**
     * Null entries pad the grid before the month's first day.
     */
    fun generateDaysInMonth(yearMonth: YearMonth): List<LocalDate?>
    fun generateTimeSlots(
        pickUpDateState: FormSectionState.PickUpDate,
        timings: Timings
    ): List<String>

}
