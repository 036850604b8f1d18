/*
 * Maps one JSON hours entry for kotlinx.serialization; each property has a default, so a key
 * missing from the input takes that default instead of failing decoding.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JSHour(

    @SerialName("close")
    val close: String = "",

    @SerialName("hoursType")
    val hoursType: JsHoursType = JsHoursType(),

    @SerialName("open")
    val open: String = "",

    @SerialName("title")
    val title: List<Title> = emptyList(),

    @SerialName("weekDays")
    val weekDays: List<Int> = emptyList()
)
