package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * A service offered at a warehouse.
 *
 * @property id Identifier of the service.
 * @property code Service code.
 * @property name Service name.
 * @property phone Phone number of the service.
 * @property openingDate Date the service opened.
 * @property hours Operating hours of the service.
 * @property holidays Holidays of the service.
 * @property errorMessage Message shown when the service is not available.
 * @property additionalInfo Extra details, such as customer advisory lines.
 * @property description Text describing the service.
 * @property perks Perks listed under the service details.
 * @property main Main line shown above the perks.
 */
@Serializable
data class Service(
    val id: String? = null,
    val code: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val openingDate: String? = null,
    var hours: List<Hour>? = null,
    var holidays: List<Holiday>? = null,
    val errorMessage: String? = null,
    val additionalInfo: AdditionalInfo? = null,
    val description: String? = null,
    val perks: List<String>? = null,
    val main: String? = null
)
