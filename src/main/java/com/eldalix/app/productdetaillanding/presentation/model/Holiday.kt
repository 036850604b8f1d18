/*
 * Describes one serialized holiday: hours type, localized names, date, hours and time zone.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class Holiday(
    @SerialName("holidayHoursType") val holidayHoursType: HolidayHoursType? = null,
    @SerialName("name") val name: List<LocalizedValue>? = null,
    @SerialName("holidayDate") var holidayDate: String? = null,
    @SerialName("hour") val hour: Hour? = null,
    @SerialName("timeZone") var timeZone: String? = null
)
