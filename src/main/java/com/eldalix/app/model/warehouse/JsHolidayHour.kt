/*
 * Serializable open and close times with a type; the defaults let decoding succeed when keys are
 * missing.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable data class JsHolidayHour(
    val close: String = "",
    val hoursType: HoursType = HoursType(),
    val open: String = ""
)
