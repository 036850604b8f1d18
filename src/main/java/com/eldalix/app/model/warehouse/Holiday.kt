/*
 * Serializable holiday record; every field defaults to null, so decoding accepts input with any
 * key absent.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class Holiday (
    val holidayHoursType: HolidayHoursType? = null,
    val name: String? = null,
    var holidayDate: String? = null,
    val hour: Hour? = null,
    var timeZone : String? = null
)
