package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.Serializable

/**
 * @param line1 the warehouse's street address
 * @param city the city in which the warehouse is located
 * @param territory the location's territory or province
 * @param postalCode the warehouse's postal code
 * @param countryName the name of the location's country
 */
@Serializable
data class WarehouseAddress(
    val line1: String? = null,
    val city: String? = null,
    val territory: String? = null,
    val postalCode: String? = null,
    val countryName: String? = null,
)
