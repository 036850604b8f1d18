/*
 * Decoded config in which baseUrl and placementIndex fall back to defaults when absent, but a
 * missing locations map fails decoding.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model.contentstack

import kotlinx.serialization.Serializable

@Serializable
data class WhseToolsCSConfigResponse(
    val baseUrl: String = "",
    val placementIndex: Int = 0,
    val locations: Map<String, String>,
)
