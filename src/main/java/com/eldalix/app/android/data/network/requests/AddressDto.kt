/*
 * Gson shape of an address; each property is bound to its JSON key by @SerializedName and is
 * nullable, so a key missing from the payload leaves that property null.
 */
package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

data class AddressDto(
    @SerializedName("geoText") val geoText: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("line1") val line1: String?,
    @SerializedName("line2") val line2: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("countryName") val countryName: String?,
    @SerializedName("territory") val territory: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)
