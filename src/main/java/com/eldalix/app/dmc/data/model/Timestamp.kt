/*
 * Holds a date-time as nullable components, each paired with an orig_ counterpart of the same
 * type.
 */
package com.eldalix.app.dmc.data.model

/**
 * Data-class equality compares all sixteen fields, including every orig_ one.
 */
data class Timestamp(
    val day: Int?,
    val fractionalSecond: Double?,
    val hour: Int?,
    val minute: Int?,
    val month: Int?,
    val orig_day: Int?,
    val orig_fracSeconds: Double?,
    val orig_hour: Int?,
    val orig_minute: Int?,
    val orig_month: Int?,
    val orig_second: Int?,
    val orig_timezone: Int?,
    val orig_year: Int?,
    val second: Int?,
    val timezone: Int?,
    val year: Int?
)
