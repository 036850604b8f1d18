/*
 * Serializable holiday record: a date string, optional hours type and hour, and a names list
 * defaulting to empty.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class JSHoliday(
    val holidayDate: String = "",
    val holidayHoursType: HolidayHoursType? = null,
    val hour: JsHolidayHour? = null,
    val name: List<JSName> = emptyList(),
)
