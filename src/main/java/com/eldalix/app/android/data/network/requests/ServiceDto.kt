/*
 * Gson shape of a service record that nests lists of HourDto and HolidayDto; the JSON key
 * openingDate maps to the openDate property, so that property's annotation must keep the key.
 */
package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

data class ServiceDto(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("fax") val fax: String?,
    @SerializedName("hours") val hours: List<HourDto>?,
    @SerializedName("holidays") val holidays: List<HolidayDto>?,
    @SerializedName("openingDate") val openDate: String?
)
