/*
 * Holds a warehouse's current hours text, open state and holiday flags as serializable data.
 */
package com.eldalix.app.model.warehouse

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Decoding may omit hoursChange and todaysHolidaysStatus, which then default to empty and UNKNOWN.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
class CurrentHoursResult (
    val status: String,
    val hours: String,
    val isOpen: Boolean,
    val isAdjustedHoliday: Boolean,
    val hoursChange: String = "",
    val todaysHolidaysStatus: TodaysHolidayStatus = TodaysHolidayStatus.UNKNOWN
)
