/*
 * Holds one warehouse's details for kotlinx.serialization; each field is nullable and has a
 * default, so missing JSON keys still decode, with timeZone falling back to a fixed zone.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * warehouseId is read from and written to the JSON key salesLocationId; distance and holidays are
 * var, so they can be reassigned after decoding.
 */
@Serializable
data class WarehouseModel(
    @SerialName("salesLocationId")
    val warehouseId: String? = null,
    val name: List<LocalizedValue>? = null,
    val phone: String? = null,
    val address: Address? = null,
    val regionCode: String? = null,
    val timeZone: String? = "America/Los_Angeles",
    val hours: List<Hour>? = null,
    var distance: Double? = null,
    val distanceUnit: String? = null,
    val openingDate: String? = null,
    var holidays: List<Holiday>? = null,
    val services: List<Service>? = null,
    val type: HoursType? = null,
    val subType: SubType? = null,
    val status: String? = null
)
