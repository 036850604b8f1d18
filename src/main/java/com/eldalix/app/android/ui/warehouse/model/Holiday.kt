/*
 * Holiday record tying a type, an optional name and a date to an Hour and a TimeZone; only date
 * can be reassigned.
 */
package com.eldalix.app.android.ui.warehouse.model

import java.util.Date
import java.util.TimeZone

data class Holiday (val type: HolidayType,
                    val name: String?,
                    var date: Date?,
                    val hour: Hour,
                    val timeZone: TimeZone
)
