/*
 * Gson shape of one holiday, pairing a type, a name and a date string with one nested HourDto; all
 * fields are nullable.
 */
package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

data class HolidayDto (
    @SerializedName("holidayHoursType") val type: TypeDto?,
    @SerializedName("name") val name: String?,
    @SerializedName("holidayDate") val date: String?,
    @SerializedName("hour") val hour: HourDto?
)
