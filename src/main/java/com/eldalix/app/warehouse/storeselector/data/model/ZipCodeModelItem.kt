/*
 * Holds one postal-code record decoded from JSON by kotlinx.serialization, with each property
 * bound to the key of the same name.
 */
package com.eldalix.app.warehouse.storeselector.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only timeZone has no default, so input without a "timeZone" key fails to decode, though an
 * explicit null is accepted; missing latitude, longitude or utc become 0, which looks the same as
 * a real zero.
 */
@Serializable
data class ZipCodeModelItem(
    @SerialName("city")
    val city: String? = null,
    @SerialName("cityType")
    val cityType: String? = null,
    @SerialName("country")
    val country: String? = null,
    @SerialName("eTag")
    val eTag: String? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("latitude")
    val latitude: Double = 0.0,
    @SerialName("longitude")
    val longitude: Double = 0.0,
    @SerialName("postalCode")
    val postalCode: String? = null,
    @SerialName("postalCodeType")
    val postalCodeType: String? = null,
    @SerialName("stateProvince")
    val stateProvince: String? = null,
    @SerialName("stateProvinceAbbreviation")
    val stateProvinceAbbreviation: String? = null,
    @SerialName("timeZone")
    val timeZone: String?,
    @SerialName("utc")
    val utc: Int = 0,
)
