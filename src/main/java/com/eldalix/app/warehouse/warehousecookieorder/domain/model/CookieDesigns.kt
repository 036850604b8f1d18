/*
 * Holds a heading, subheading and list of CookieItems for serialization.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding omit any of the three fields.
 */
@Serializable
data class CookieDesigns(
    val heading: String = "",
    val subheading: String = "",
    val items: List<CookieItems> = emptyList()
)
