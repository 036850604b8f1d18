/*
 * Carries one opening-hours entry as a serializable value whose open, close, time zone and
 * redundancy flag stay mutable after construction.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error: redundantEntry falls back to
 * false, and every other property to null.
 */
@Serializable
data class Hour(
    val hoursType: HoursType? = null,
    val weekDays: List<Int>? = null,
    val title: List<LocalizedValue>? = null,
    var open: String? = null,
    var close: String? = null,
    var timeZone: String? = null,
    var redundantEntry: Boolean? = false
)
