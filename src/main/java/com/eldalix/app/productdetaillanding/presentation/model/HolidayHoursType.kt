/*
 * Wraps a holiday hours type's code for serialization; an absent code decodes to null.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HolidayHoursType(
    @SerialName("code") val code: String? = null
)
