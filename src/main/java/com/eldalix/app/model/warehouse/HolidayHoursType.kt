/*
 * Serializable holder for a holiday hours code; unlike Holiday's fields, code has no default and
 * is required.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class HolidayHoursType (
    val code: String
)
