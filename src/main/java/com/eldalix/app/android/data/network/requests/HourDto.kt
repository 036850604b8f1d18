/*
 * Gson shape of one hours entry, which ColchesterHours decodes in lists and converts with toHour;
 * open and close stay raw strings.
 */
package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

data class HourDto(
    @SerializedName("hoursType") val type: TypeDto?,
    @SerializedName("weekDays") val weekDays: List<Int>?,
    @SerializedName("title") val title: String?,
    @SerializedName("open") val open: String?,
    @SerializedName("close") val close: String?
)
