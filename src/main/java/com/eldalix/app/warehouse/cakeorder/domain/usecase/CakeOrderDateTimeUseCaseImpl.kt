/*
 * Implements the cake order calendar by passing availability lookups to OrderCakeRepository and
 * computing the rest with java.time. Month layouts pad the first week so day one falls under its
 * weekday in a Sunday-first grid. Time slots come from the weekday or weekend list, and for today
 * only the slots after the current time are kept.
 */
package com.eldalix.app.warehouse.cakeorder.domain.usecase

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.cakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepository
import com.eldalix.app.warehouse.cakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Timings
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
    private val cakeRepository: OrderCakeRepository
) : CakeOrderDateTimeUseCase {

    override suspend fun getCalenderAvailabilityForCakeOrder(warehouseId: Int): Flow<Response<List<AvailableDate>>> {
       // flowOn runs the repository flow's upstream work on the IO dispatcher, while collectors
       // still receive values in their own context.
       return cakeRepository.getAvailableDates(warehouseId).flowOn(Dispatchers.IO)
    }

    override fun generateDaysInMonth(yearMonth: YearMonth): List<LocalDate?> {
        // Example: a month starting on Wednesday (ISO value 3) gets three leading nulls, and one
        // starting on Sunday (7 % 7 = 0) gets none; no trailing nulls are added.
        val days = mutableListOf<LocalDate?>()

        // get day of week as value, Sunday value is 0
        val dayOfWeek = (yearMonth.atDay(1).dayOfWeek.value) % 7

        // First row days
        repeat(dayOfWeek) { days.add(null) }

        // actual day
        val daysInMonth = yearMonth.lengthOfMonth()
        for (day in 1..daysInMonth) {
            days.add(yearMonth.atDay(day))
        }

        return days
    }

    override fun generateTimeSlots(
        pickUpDateState: FormSectionState.PickUpDate,
        timings: Timings
    ): List<String> {
        val dateString = pickUpDateState.selectedDate
        if (dateString.isNullOrEmpty()) return emptyList()

        // Selected dates must be month/day/two-digit-year, so "3/05/24" parses to 5 March 2024.
        val formatter = DateTimeFormatter.ofPattern("M/dd/yy")
        val date = LocalDate.parse(dateString, formatter)

        val timeSlots = if (date.dayOfWeek in listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)) {
            timings.weekend
        } else {
            timings.weekday
        }

        // Only today's slots are filtered: checked at 11:00, slots "10:30 am" and "12:00 pm" leave
        // just "12:00 pm". Uppercasing lets lower-case am/pm match the English "a" pattern.
        return if (date.isEqual(LocalDate.now())) {
            val now = LocalTime.now()
            timeSlots.filter {
                LocalTime.parse(
                    it.uppercase(),
                    DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
                ).isAfter(now)
            }
        } else {
            timeSlots
        }

    }
}
