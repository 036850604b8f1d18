/*
 * Builds the date and time choices for a cake pickup form. A month grid is padded with leading
 * nulls, and pickup time slots are taken from weekday or weekend lists, then cut to later times
 * when the date is today. Warehouse calendar responses are reduced to per-date availability for
 * cake or cookie orders. Calendar data arrives as flows from two repositories, and the methods
 * keep no state between calls.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.usecase

import com.eldalix.app.core.model.network.OrderType
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepository
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Timings
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderCalenderResponse
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CakeOrderDateTimeUseCaseImpl @Inject constructor(
    private val cakeRepository: OrderCakeRepository,
    private val warehouseOrderRepository: WarehouseOrderRepository
) : CakeOrderDateTimeUseCase{

    override fun generateDaysInMonth(yearMonth: YearMonth): List<LocalDate?> {
        val firstDayOfMonth = yearMonth.atDay(1).dayOfWeek
        val daysInMonth = yearMonth.lengthOfMonth()
        val days = mutableListOf<LocalDate?>()
        // Leading nulls pad the grid so the week starts on Sunday
        val startOffset = firstDayOfMonth.value % 7
        // DayOfWeek.value runs from Monday=1 to Sunday=7, so value % 7 maps Sunday to 0 and
        // Wednesday to 3; a month starting on Wednesday gets three nulls before day 1.
        for (i in 0 until startOffset) {
            days.add(null)
        }
        for (day in 1..daysInMonth) {
            days.add(yearMonth.atDay(day))
        }
        return days
    }

    override fun generateTimeSlots(
        pickUpDateState: FormSectionState.PickUpDate,
        timings: Timings
    ): List<String> {
        val selectedDateStr = pickUpDateState.selectedDate
        // A null or empty selection yields no slots; a non-empty string not in M/d/yy form makes
        // the parse below throw.
        if (selectedDateStr.isNullOrEmpty()) return emptyList()

        val dateFormatter = DateTimeFormatter.ofPattern("M/d/yy")
        val selectedDate = LocalDate.parse(selectedDateStr, dateFormatter)

        val timeSlots = if (selectedDate.dayOfWeek in listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)) {
            timings.weekend
        } else {
            timings.weekday
        }

        // Only today's slots are trimmed, against the system clock and default zone; isAfter is
        // strict, so a slot equal to the current minute is dropped.
        if (selectedDate.isEqual(LocalDate.now())) {
            val currentTime = LocalTime.now()
            val formatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
            return timeSlots.filter {
                // Slots are uppercased so a lowercase "am" or "pm" still parses; the pattern needs
                // a two-digit hour, so a value like "9:00 AM" throws.
                val time = LocalTime.parse(it.uppercase(),formatter)
                time.isAfter(currentTime)
            }
        }
        return timeSlots
    }

    override fun getCakeCalenderData(data: WarehouseOrderCalenderResponse): List<AvailableDate> {

        // Only the first calendar whose orderType matches "cake", ignoring case, is used; if none
        // exists or its calendarData is null, the result is empty. Zero or negative inventory
        // marks the date unavailable but keeps the raw count.
        return data.calendars.filter { it.orderType.equals("cake",true) }
            .firstOrNull()?.calendarData?.map {
                AvailableDate(
                    availableDate = it.date,
                    available = it.inventory > 0,
                    remainingQuantity = it.inventory
                )
            } ?: emptyList()

    }

    override suspend fun getCalenderAvailabilityForCake(warehouseId: Int): Flow<Response<WarehouseOrderCalenderResponse>> {
        // Passes the cake order type to the shared warehouse calendar endpoint, without changing
        // the dispatcher.
        return warehouseOrderRepository.getAvailableDates(warehouseId,
            OrderType.CAKE.type)

    }

    override suspend fun getCalenderAvailabilityForCakeOrder(warehouseId: Int): Flow<Response<List<AvailableDate>>> {
        // flowOn moves the repository flow's upstream work onto the IO dispatcher; the collector
        // stays on its own context.
        return cakeRepository.getAvailableDates(warehouseId).flowOn(Dispatchers.IO)


    }

    override fun getCookiesCalenderData(data: WarehouseOrderCalenderResponse): List<AvailableDate> {
        // Same reduction as getCakeCalenderData, matching "cookie" instead.
        return data.calendars.filter { it.orderType.equals("cookie",true) }
            .firstOrNull()?.calendarData?.map {
                AvailableDate(
                    availableDate = it.date,
                    available = it.inventory > 0,
                    remainingQuantity = it.inventory
                )
            } ?: emptyList()


    }

    override fun prepareTimeSlots(
        pickUpDate: String?,
        timings: com.eldalix.app.warehouse.warehousecookieorder.domain.model.Timings
    ): List<String> {
        // Same steps as generateTimeSlots, but it takes the raw date string and the cookie-order
        // Timings type.
        if (pickUpDate.isNullOrEmpty()) return emptyList()

        val dateFormatter = DateTimeFormatter.ofPattern("M/d/yy")
        val selectedDate = LocalDate.parse(pickUpDate, dateFormatter)

        val timeSlots = if (selectedDate.dayOfWeek in listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)) {
            timings.weekend
        } else {
            timings.weekday
        }

        if (selectedDate.isEqual(LocalDate.now())) {
            val currentTime = java.time.LocalTime.now()
            val formatter = java.time.format.DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
            return timeSlots.filter {
                val time = java.time.LocalTime.parse(it.uppercase(),formatter)
                time.isAfter(currentTime)
            }
        }
        return timeSlots



    }
}
