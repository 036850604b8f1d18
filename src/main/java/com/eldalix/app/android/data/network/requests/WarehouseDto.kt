package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * This is what we get from the backend or cached file.
 */
data class WarehouseDto(
    @SerializedName("salesLocationId") val warehouseId: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("address") val address: AddressDto?,
    @SerializedName("regionCode") val regionCode: String?,
    @SerializedName("timeZone") val timeZone: String,
    @SerializedName("hours") val hours: List<HourDto>?,
    @SerializedName("distance") val distance: String?,
    @SerializedName("distanceUnit") val distanceUnit: String?,
    @SerializedName("openingDate") val openingDate: String?,
    @SerializedName("holidays") val holidays: List<HolidayDto>?,
    @SerializedName("services") val services: List<ServiceDto>?,
    @SerializedName("type") val type: TypeDto?,
    @SerializedName("subType") val subType: TypeDto?
)
