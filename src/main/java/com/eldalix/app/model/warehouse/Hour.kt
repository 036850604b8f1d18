/*
 * Serializable record of one opening-hours entry; the open and close times, time zone and
 * redundantEntry stay reassignable after construction.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable
import org.jetbrains.annotations.Nullable

/**
 * Every property has a default, so absent fields decode to null, except redundantEntry, which
 * falls back to false.
 */
@Serializable
data class Hour(@field:Nullable val hoursType: HoursType? = null,
                @field:Nullable val weekDays: List<Int>? = null,
                @field:Nullable val title: String? = null,
                @field:Nullable var open: String? = null,
                @field:Nullable var close: String? = null,
                @field:Nullable var timeZone: String? = null,
                @field:Nullable var redundantEntry: Boolean? = false
)
